package cn.thinkingdata.analytics;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131623968;
    }

    public static final class id {
        private id() {
        }

        public static int thinking_analytics_tag_view_fragment_name = 2131231625;

        public static int thinking_analytics_tag_view_id = 2131231626;

        public static int thinking_analytics_tag_view_ignored = 2131231627;

        public static int thinking_analytics_tag_view_onclick_timestamp = 2131231628;

        public static int thinking_analytics_tag_view_properties = 2131231629;

        public static int thinking_analytics_tag_view_value = 2131231630;
    }
}
