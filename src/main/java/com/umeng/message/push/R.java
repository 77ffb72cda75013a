package com.umeng.message.push;

public final class R {
    private R() {}

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131493772;
        public static final int upush_notification_shade_layout = 2131493773;

        private layout() {}
    }

    public static final class id {
        public static final int upush_notification_content_layout = 2131299509;
        public static final int upush_notification_app_name = 2131299506;
        public static final int upush_notification_banner = 2131299507;
        public static final int upush_notification_content = 2131299508;
        public static final int upush_notification_date = 2131299510;
        public static final int upush_notification_large_iv = 2131299511;
        public static final int upush_notification_shade_iv = 2131299512;
        public static final int upush_notification_small_icon = 2131299513;
        public static final int upush_notification_title = 2131299514;
        public static final int upush_notification_top_layout = 2131299515;

        private id() {}
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131100561;
        public static final int upush_notification_title_color = 2131100562;

        private color() {}
    }

    public static final class string {
        public static final int app_name = 2131820589;

        private string() {}
    }
}
