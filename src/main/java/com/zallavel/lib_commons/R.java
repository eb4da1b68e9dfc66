package com.zallavel.lib_commons;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {}

        public static int aliceblue=2131099676;
        public static int antiquewhite=2131099679;
        public static int azure=2131099701;
        public static int beige=2131099706;
        public static int bisque=2131099707;
        public static int black=2131099708;
        public static int blanchedalmond=2131099709;
        public static int blueviolet=2131099710;
        public static int brown=2131099717;
        public static int burlywood=2131099722;
        public static int chocolate=2131099732;
        public static int colorAccent=2131099733;
        public static int colorPrimary=2131099734;
        public static int colorPrimaryDark=2131099735;
        public static int coral=2131099747;
        public static int cornsilk=2131099748;
        public static int crimson=2131099749;
        public static int darkgoldenrod=2131099750;
        public static int darkgray=2131099751;
        public static int darkgrey=2131099752;
        public static int darkkhaki=2131099753;
        public static int darkmagenta=2131099754;
        public static int darkorange=2131099755;
        public static int darkorchid=2131099756;
        public static int darkred=2131099757;
        public static int darksalmon=2131099758;
        public static int darkseagreen=2131099759;
        public static int darkviolet=2131099760;
        public static int deeppink=2131099761;
        public static int dialog_gray=2131099801;
        public static int encode_view=2131099806;
        public static int firebrick=2131099817;
        public static int floralwhite=2131099818;
        public static int fuchsia=2131099821;
        public static int gainsboro=2131099822;
        public static int ghostwhite=2131099823;
        public static int gold=2131099824;
        public static int goldenrod=2131099825;
        public static int greenyellow=2131099826;
        public static int honeydew=2131099829;
        public static int hotpink=2131099830;
        public static int indianred=2131099831;
        public static int ivory=2131099832;
        public static int khaki=2131099833;
        public static int lavender=2131099834;
        public static int lavenderblush=2131099835;
        public static int lemonchiffon=2131099836;
        public static int lightblue=2131099837;
        public static int lightcoral=2131099838;
        public static int lightcyan=2131099839;
        public static int lightgoldenrodyellow=2131099840;
        public static int lightgray=2131099841;
        public static int lightgreen=2131099842;
        public static int lightgrey=2131099843;
        public static int lightpink=2131099844;
        public static int lightsalmon=2131099845;
        public static int lightskyblue=2131099846;
        public static int lightsteelblue=2131099847;
        public static int lightyellow=2131099848;
        public static int linen=2131099849;
        public static int magenta=2131099850;
        public static int mediumorchid=2131099945;
        public static int mediumpurple=2131099946;
        public static int mediumvioletred=2131099947;
        public static int mintcream=2131099948;
        public static int mistyrose=2131099949;
        public static int moccasin=2131099950;
        public static int navajowhite=2131100003;
        public static int oldlace=2131100007;
        public static int orange=2131100008;
        public static int orangered=2131100009;
        public static int orchid=2131100010;
        public static int palegoldenrod=2131100011;
        public static int palegreen=2131100012;
        public static int paleturquoise=2131100013;
        public static int palevioletred=2131100014;
        public static int papayawhip=2131100015;
        public static int peachpuff=2131100016;
        public static int peru=2131100017;
        public static int pink=2131100018;
        public static int plum=2131100019;
        public static int powderblue=2131100020;
        public static int red=2131100031;
        public static int rosybrown=2131100035;
        public static int saddlebrown=2131100036;
        public static int salmon=2131100037;
        public static int sandybrown=2131100038;
        public static int seashell=2131100039;
        public static int sienna=2131100044;
        public static int silver=2131100045;
        public static int skyblue=2131100046;
        public static int snow=2131100047;
        public static int tan=2131100056;
        public static int thistle=2131100060;
        public static int tomato=2131100062;
        public static int transparent=2131100065;
        public static int violet=2131100084;
        public static int wheat=2131100085;
        public static int white=2131100086;
        public static int whitesmoke=2131100087;
        public static int yellow=2131100088;
    }

    public static final class drawable {
        private drawable() {}

        public static int background_dialog_xieyi=2131230873;
    }

    public static final class id {
        private id() {}

        public static int btn_bottom=2131361926;
        public static int checkBox=2131361939;
        public static int privacy_content=2131362444;
        public static int privacy_no=2131362446;
        public static int privacy_title=2131362447;
        public static int privacy_welcom=2131362448;
        public static int privacy_yes=2131362449;
        public static int tv_cancle=2131362598;
        public static int tv_content=2131362599;
        public static int tv_title=2131362600;
        public static int tv_xieyi=2131362601;
        public static int tv_yinsi=2131362602;
    }

    public static final class layout {
        private layout() {}

        public static int activity_splash=2131558430;
        public static int dialog_xieyi_yinsi_style=2131558454;
        public static int privacy_dialog=2131558614;
        public static int user_dialog_layout=2131558635;
    }

    public static final class style {
        private style() {}

        public static int AppTheme=2131886092;
        public static int FullScreen=2131886350;
        public static int MyDialog=2131886364;
    }

}
