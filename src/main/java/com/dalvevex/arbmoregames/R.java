package com.dalvevex.arbmoregames;

public final class R {
    public static final class bool {
        public static final int is_tablet=0x7f080000;
    }
    public static final class color {
        public static final int arb_button_default=0x7f060002;
        public static final int arb_button_pressed=0x7f060003;
        public static final int style_app=0x7f060000;
        public static final int text_button=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070001;
        public static final int activity_vertical_margin=0x7f070002;
        public static final int type_dimen=0x7f070000;
    }
    public static final class drawable {
        public static final int arb_background=0x7f02001d;
        public static final int arb_background_title=0x7f02001e;
        public static final int arb_but_more=0x7f02001f;
        public static final int arb_but_play=0x7f020020;
        public static final int arb_but_play_leave=0x7f020021;
        public static final int arb_but_play_move=0x7f020022;
        public static final int arb_but_standard=0x7f020023;
        public static final int arb_but_standard_leave=0x7f020024;
        public static final int arb_but_standard_move=0x7f020025;
        public static final int arb_cart=0x7f020026;
        public static final int arb_close_ads=0x7f020027;
        public static final int arb_fav_enable=0x7f020028;
        public static final int arb_fav_false=0x7f020029;
        public static final int arb_free=0x7f02002a;
        public static final int arb_hourglass=0x7f02002b;
        public static final int arb_remove=0x7f02002c;
        public static final int arb_remove_leave=0x7f02002d;
        public static final int arb_remove_move=0x7f02002e;
        public static final int bomberwall=0x7f020032;
        public static final int bubblysea=0x7f020038;
        public static final int candlelight=0x7f020039;
        public static final int candychild=0x7f02003a;
        public static final int cardgames=0x7f02003b;
        public static final int conversationalenglish=0x7f020054;
        public static final int conversationalgerman=0x7f020055;
        public static final int dictionaryenfree=0x7f020057;
        public static final int floppybird=0x7f020059;
        public static final int fourline2=0x7f02005a;
        public static final int funnyfruit2=0x7f02005b;
        public static final int ic_launcher=0x7f02005c;
        public static final int jewelspuzzle=0x7f020062;
        public static final int learnspeakenglish=0x7f020063;
        public static final int marble=0x7f020067;
        public static final int petspops=0x7f02006e;
        public static final int tictactoe=0x7f020075;
        public static final int unblock=0x7f020076;
        public static final int wordsearch2=0x7f020077;
    }
    public static final class id {
        public static final int action_settings=0x7f0b0059;
        public static final int buttonClose=0x7f0b0028;
        public static final int buttonPlay=0x7f0b0027;
        public static final int imageFav=0x7f0b001f;
        public static final int imageView=0x7f0b0015;
        public static final int image_dialog=0x7f0b0021;
        public static final int layoutADS=0x7f0b0022;
        public static final int layoutWord=0x7f0b0014;
        public static final int linearLayout=0x7f0b002a;
        public static final int linearLayout1=0x7f0b001d;
        public static final int linearLayout2=0x7f0b001b;
        public static final int linearLayout3=0x7f0b0019;
        public static final int linearLayout4=0x7f0b0017;
        public static final int linearLayoutIn1=0x7f0b001e;
        public static final int linearLayoutIn2=0x7f0b001c;
        public static final int linearLayoutIn3=0x7f0b001a;
        public static final int linearLayoutIn4=0x7f0b0018;
        public static final int listView=0x7f0b0029;
        public static final int textName=0x7f0b0016;
        public static final int textUrl=0x7f0b0020;
        public static final int textView2=0x7f0b0026;
    }
    public static final class layout {
        public static final int arb_box_apps=0x7f030000;
        public static final int arb_box_games=0x7f030001;
        public static final int arb_box_parts=0x7f030003;
        public static final int arb_box_reference=0x7f030004;
        public static final int arb_dialog_image=0x7f030005;
        public static final int arb_include_ads=0x7f030006;
        public static final int arb_more_app=0x7f030009;
        public static final int arb_more_games=0x7f03000a;
        public static final int arb_reference=0x7f03000b;
        public static final int arb_row_games=0x7f03000c;
    }
    public static final class menu {
        public static final int main=0x7f0d0000;
    }
    public static final class raw {
        public static final int arb_fav_tables=0x7f0501a3;
        public static final int arb_id_table=0x7f0501a4;
        public static final int arb_more_games=0x7f0501a5;
        public static final int arb_tables_ads=0x7f0501a6;
        public static final int arb_tables_update=0x7f0501a7;
    }
    public static final class string {
        public static final int action_settings=0x7f090001;
        public static final int app_name=0x7f090000;
        public static final int hello_world=0x7f090002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
    }
}
