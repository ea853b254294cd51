package com.app.ad.web;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int activity_web_ad = 2131427373;

        private layout() {
        }
    }

    public static final class id {
        public static final int webview = 2131232104;

        private id() {
        }
    }
}
