package com.zallavel.sdk_manager;

public final class R {
    private R() {
    }

    public static final class string {
        public static int _233 = 2131820546;
        public static int _4399 = 2131820547;
        public static int oppo = 2131820863;
        public static int vivo = 2131821031;
        public static int xiaomi = 2131821033;

        private string() {
        }
    }
}
