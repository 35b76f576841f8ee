package iLog.GMD;

public final class R {
    public static final class array {
        public static final int textPrefList=0x7f080000;
        public static final int textPrefVals=0x7f080001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bm=0x7f020000;
        public static final int corner=0x7f020001;
        public static final int donate=0x7f020002;
        public static final int dot=0x7f020003;
        public static final int dot1=0x7f020004;
        public static final int dot2=0x7f020005;
        public static final int dot3=0x7f020006;
        public static final int dot4=0x7f020007;
        public static final int files=0x7f020008;
        public static final int front=0x7f020009;
        public static final int ic_action_search=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int ilogaboutus=0x7f02000d;
        public static final int ld=0x7f02000e;
        public static final int likeus=0x7f02000f;
        public static final int nm=0x7f020010;
        public static final int pref=0x7f020011;
        public static final int sr=0x7f020012;
        public static final int trp=0x7f020013;
    }
    public static final class id {
        public static final int EditText01=0x7f0a0009;
        public static final int ListView01=0x7f0a000a;
        public static final int about=0x7f0a0010;
        public static final int content=0x7f0a0008;
        public static final int drawer=0x7f0a0006;
        public static final int handle=0x7f0a0007;
        public static final int imageButton1=0x7f0a0000;
        public static final int imageView1=0x7f0a0002;
        public static final int imageView2=0x7f0a000b;
        public static final int likeus=0x7f0a000f;
        public static final int mainLayout=0x7f0a0005;
        public static final int mainLayoutTop=0x7f0a0004;
        public static final int menu_settings=0x7f0a000c;
        public static final int nr=0x7f0a000e;
        public static final int pref=0x7f0a000d;
        public static final int relativeLayout1=0x7f0a0001;
        public static final int textView1=0x7f0a0003;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int banner=0x7f030001;
        public static final int ilist=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
        public static final int menu=0x7f090001;
    }
    public static final class raw {
        public static final int gmd=0x7f050000;
    }
    public static final class string {
        public static final int aboutus=0x7f060004;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
        public static final int title_activity_main=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
    public static final class xml {
        public static final int icpref=0x7f040000;
    }
}
