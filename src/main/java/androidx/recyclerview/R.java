package androidx.recyclerview;

public final class R {
   private R() {}
   public static final class attr {
      private attr() {}

      public static int fastScrollEnabled = 2130771975;
      public static int fastScrollHorizontalThumbDrawable = 2130771976;
      public static int fastScrollHorizontalTrackDrawable = 2130771977;
      public static int fastScrollVerticalThumbDrawable = 2130771978;
      public static int fastScrollVerticalTrackDrawable = 2130771979;
      public static int layoutManager = 2130771994;
      public static int recyclerViewStyle = 2130771997;
      public static int reverseLayout = 2130771998;
      public static int spanCount = 2130772001;
      public static int stackFromEnd = 2130772002;
   }
   public static final class dimen {
      private dimen() {}

      public static int fastscroll_default_thickness = 2130968585;
      public static int fastscroll_margin = 2130968586;
      public static int fastscroll_minimum_range = 2130968587;
      public static int item_touch_helper_max_drag_scroll_per_frame = 2130968588;
      public static int item_touch_helper_swipe_escape_max_velocity = 2130968589;
      public static int item_touch_helper_swipe_escape_velocity = 2130968590;
   }
   public static final class id {
      private id() {}

      public static int item_touch_helper_previous_elevation = 2131165249;
   }
   public static final class styleable {
      private styleable() {}

      public static int[] RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771994, 2130771998, 2130772001, 2130772002 };
      public static int RecyclerView_android_clipToPadding = 1;
      public static int RecyclerView_android_descendantFocusability = 2;
      public static int RecyclerView_android_orientation = 0;
      public static int RecyclerView_fastScrollEnabled = 3;
      public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
      public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
      public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
      public static int RecyclerView_layoutManager = 8;
      public static int RecyclerView_reverseLayout = 9;
      public static int RecyclerView_spanCount = 10;
      public static int RecyclerView_stackFromEnd = 11;
   }
}
