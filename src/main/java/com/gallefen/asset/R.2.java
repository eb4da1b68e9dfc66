package com.gallefen.asset;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131820631;

        private string() {
        }
    }

    public static final class drawable {
        public static int app_icon = 2131230864;

        private drawable() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099740;
        public static int colorPrimary = 2131099741;
        public static int colorPrimaryDark = 2131099742;

        private color() {
        }
    }
}
