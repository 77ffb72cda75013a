package androidx.coordinatorlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle;
        public static final int keylines;
        public static final int layout_anchor;
        public static final int layout_anchorGravity;
        public static final int layout_behavior;
        public static final int layout_dodgeInsetEdges;
        public static final int layout_insetEdge;
        public static final int layout_keyline;
        public static final int statusBarBackground;

        private attr() {
        }

        static {
            keylines = 2130969269;
            statusBarBackground = 2130969948;
            coordinatorLayoutStyle = 2130968924;
            layout_anchor = 2130969281;
            layout_anchorGravity = 2130969282;
            layout_behavior = 2130969285;
            layout_dodgeInsetEdges = 2130969330;
            layout_insetEdge = 2130969339;
            layout_keyline = 2130969340;
        }
    }

    public static final class id {
        public static final int bottom;
        public static final int end;
        public static final int left;
        public static final int none;
        public static final int right;
        public static final int start;
        public static final int top;

        private id() {
        }

        static {
            bottom = 2131296459;
            end = 2131296828;
            left = 2131297395;
            none = 2131297928;
            right = 2131298100;
            start = 2131298467;
            top = 2131298647;
        }
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout;

        private style() {
        }

        static {
            Widget_Support_CoordinatorLayout = 2131887336;
        }
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] CoordinatorLayout_Layout;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;

        private styleable() {
        }

        static {
            CoordinatorLayout = new int[]{attr.keylines, attr.statusBarBackground};
            CoordinatorLayout_Layout = new int[]{16842931, attr.layout_anchor, attr.layout_anchorGravity, attr.layout_behavior, attr.layout_dodgeInsetEdges, attr.layout_insetEdge, attr.layout_keyline};
        }
    }
}
