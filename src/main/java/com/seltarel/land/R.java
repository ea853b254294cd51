package com.seltarel.land;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_danmu_bg = 2131165308;

    public static final int ic_head_bg = 2131165312;

    private drawable() {}
  }

  public static final class id {
    public static final int fragmantGuiRoot = 2131230957;

    public static final int head_img = 2131230971;

    public static final int rlContainer = 2131231764;

    public static final int tvCenter = 2131232043;

    public static final int tvLeft = 2131232045;

    public static final int tv_name = 2131232071;

    private id() {}
  }

  public static final class layout {
    public static final int activity_planet_land = 2131427366;

    public static final int fragment_blank = 2131427401;

    public static final int item_danmu = 2131427404;

    public static final int notice_game = 2131427604;

    public static final int popup = 2131427611;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131492867;

    public static final int notice_game = 2131492870;

    private mipmap() {}
  }

  public static final class style {
    public static final int Animation = 2131755012;

    public static final int AppTheme = 2131755018;

    private style() {}
  }

  public static final class xml {
    public static final int file_provider = 2131886082;

    private xml() {}
  }
}
