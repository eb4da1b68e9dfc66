package com.gallefen.asset;

public final class R {
    public static final class color {
        public static int colorAccent = 2131099733;
        public static int colorPrimary = 2131099734;
        public static int colorPrimaryDark = 2131099735;
        public static int native_msg_solid_color = 2131100002;

        private color() {
        }
    }

    public static final class drawable {
        public static int app_icon = 2131230820;

        private drawable() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886092;
        public static int Splash = 2131886449;
        private style() {
        }
    }

    public static final class string {
        public static int app_name = 2131820579;

        private string() {
        }
    }

    private R() {
    }
}
