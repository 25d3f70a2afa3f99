package me.bakumon.library;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int bulletin_item_enter = 2130837532;
        public static final int bulletin_item_leave = 2130837533;

        private anim() {
        }
    }

    public static final class attr {
        public static final int bulletinEnterAnim = 2130772063;
        public static final int bulletinInterval = 2130772064;
        public static final int bulletinLeaveAnim = 2130772065;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int icon_notice = 2131231574;
        public static final int simple_item_shape_bg = 2131231942;

        private drawable() {
        }
    }

    public static final class id {
        public static final int iv_image = 2131296767;
        public static final int tv_content = 2131297891;

        private id() {
        }
    }

    public static final class layout {
        public static final int simple_item = 2131493172;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689499;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] BulletinView = {2130772063, 2130772064, 2130772065};
        public static final int BulletinView_bulletinEnterAnim = 0;
        public static final int BulletinView_bulletinInterval = 1;
        public static final int BulletinView_bulletinLeaveAnim = 2;

        private styleable() {
        }
    }
}
