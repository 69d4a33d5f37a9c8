package yyc.ay;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int image_1=0x7f020001;
        public static final int image_2=0x7f020002;
        public static final int image_3=0x7f020003;
    }
    public static final class id {
        public static final int ayxtsTextView1=0x7f060000;
        public static final int gyTextView1=0x7f060001;
        public static final int jm2EditText1=0x7f060003;
        public static final int jmEditText1=0x7f060002;
        public static final int jmscListView1=0x7f060004;
        public static final int jzTextView1=0x7f060005;
        public static final int jzTextView2=0x7f060006;
        public static final int jzTextView3=0x7f060007;
        public static final int jzTextView4=0x7f060008;
        public static final int jzabListView1=0x7f060009;
        public static final int mainButton1=0x7f06000b;
        public static final int mainEditText2=0x7f06000a;
        public static final int mainListView1=0x7f06000c;
        public static final int menuyyc1=0x7f06000e;
        public static final int nameEditText1=0x7f060010;
        public static final int pbListView1=0x7f060011;
        public static final int putkeyEditText1=0x7f060012;
        public static final int qhEditText1=0x7f060013;
        public static final int qhListView1=0x7f060014;
        public static final int tsTextView1=0x7f060015;
        public static final int yyc1=0x7f06000d;
        public static final int yyc2=0x7f06000f;
        public static final int zdyListView1=0x7f060016;
    }
    public static final class layout {
        public static final int ayxts=0x7f030000;
        public static final int gy=0x7f030001;
        public static final int jm=0x7f030002;
        public static final int jm2=0x7f030003;
        public static final int jmsc=0x7f030004;
        public static final int jz=0x7f030005;
        public static final int jzab=0x7f030006;
        public static final int jzq=0x7f030007;
        public static final int jzw=0x7f030008;
        public static final int main=0x7f030009;
        public static final int menu=0x7f03000a;
        public static final int name=0x7f03000b;
        public static final int pb=0x7f03000c;
        public static final int putkey=0x7f03000d;
        public static final int qh=0x7f03000e;
        public static final int ts=0x7f03000f;
        public static final int zdy=0x7f030010;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
        public static final int AppTheme2=0x7f050001;
        public static final int AppTheme2_Light=0x7f050003;
        public static final int AppTheme_Light=0x7f050002;
    }
}
