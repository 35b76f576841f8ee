package iLog.LIB;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int corner=0x7f020001;
        public static final int dot=0x7f020003;
        public static final int dot1=0x7f020004;
        public static final int dot2=0x7f020005;
        public static final int dot3=0x7f020006;
        public static final int dot4=0x7f020007;
        public static final int ic_action_search=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int sr=0x7f020012;
        public static final int trp=0x7f020013;
    }
    public static final class id {
        public static final int imageView1=0x7f0a0002;
        public static final int menu_settings=0x7f0a000c;
        public static final int relativeLayout1=0x7f0a0001;
        public static final int textView1=0x7f0a0003;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int ilist=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
        public static final int title_activity_main=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
