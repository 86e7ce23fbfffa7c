package com.solleza.marbles;

public final class R {
   private R() {}

   public static final class color {
      private color() {}

      public static int black = 2130903042;
      public static int boardPlaying = 2130903043;
      public static int boardSelect = 2130903044;
      public static int boardSelecting = 2130903045;
      public static int boardSolved = 2130903046;
      public static int currentBoard = 2130903064;
      public static int digits = 2130903065;
      public static int grey70 = 2130903066;
      public static int purple_200 = 2130903069;
      public static int purple_500 = 2130903070;
      public static int purple_700 = 2130903071;
      public static int teal_200 = 2130903072;
      public static int teal_700 = 2130903073;
      public static int white = 2130903076;
      public static int whiteTransparent = 2130903077;
   }
   public static final class drawable {
      private drawable() {}
      
      public static int dot = 2131034136;
      public static int ic_launcher_background = 2131034145;
      public static int ic_launcher_foreground = 2131034146;
      public static int icon192 = 2131034147;
      public static int icon192r = 2131034148;
      public static int menu = 2131034149;
      public static int picmap = 2131034165;
      public static int playing = 2131034166;
      public static int reset = 2131034167;
      public static int share = 2131034168;
      public static int sound_off = 2131034169;
      public static int sound_on = 2131034170;
      public static int speaker_off = 2131034171;
      public static int speaker_on = 2131034172;
   }
   public static final class font {
      private font() {}

      public static int ft88 = 2131099648;
      public static int nunito_bold = 2131099649;
   }
   public static final class id {
      private id() {}

      public static int receivers = 2131165263;
   }
   public static final class mipmap {
      private mipmap() {}

      public static int ic_launcher = 2131361792;
      public static int ic_launcher_round = 2131361793;
   }
   public static final class raw {
      private raw() {}
      
      public static int bubble = 2131427328;
      public static int collect = 2131427329;
      public static int collect02 = 2131427330;
      public static int collect03 = 2131427331;
      public static int collect04 = 2131427332;
      public static int collect05 = 2131427333;
      public static int crash = 2131427334;
      public static int drop = 2131427335;
      public static int drop02 = 2131427336;
      public static int explode = 2131427337;
      public static int falling = 2131427338;
      public static int fanfare = 2131427339;
      public static int knock = 2131427340;
      public static int knock2 = 2131427341;
      public static int menuinc = 2131427342;
      public static int pong = 2131427343;
      public static int rolling01 = 2131427344;
      public static int rolling02 = 2131427345;
      public static int rolling1 = 2131427346;
      public static int rolling2 = 2131427347;
      public static int rotate = 2131427348;
      public static int rotate01 = 2131427349;
      public static int select = 2131427350;
      public static int silent = 2131427351;
      public static int slider = 2131427352;
      public static int snap = 2131427353;
      public static int snap02 = 2131427354;
      public static int start = 2131427355;
      public static int start02 = 2131427356;
      public static int starting = 2131427357;
      public static int success = 2131427358;
      public static int switch2 = 2131427359;
      public static int switcher = 2131427360;
      public static int transport = 2131427361;
      public static int transporter = 2131427362;
      public static int transporter01 = 2131427363;
   }
   public static final class string {
      private string() {}

      public static int BannerId = 2131492864;
      public static int app_name = 2131492866;
   }
   public static final class style {
      private style() {}

      public static int Theme_MyApplication = 2131558409;
   }
   public static final class xml {
      private xml() {}

      public static int backup_rules = 2131689472;
      public static int data_extraction_rules = 2131689473;
   }
}
