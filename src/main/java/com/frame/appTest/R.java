package com.frame.appTest;

public final class R {
  private R() {}

  public static final class anim {
    public static final int ucrop_fade_in = 2130772056;

    private anim() {}
  }

  public static final class attr {
    public static final int ucrop_artv_ratio_title = 2130904253;

    public static final int ucrop_artv_ratio_x = 2130904254;

    public static final int ucrop_artv_ratio_y = 2130904255;

    private attr() {}
  }

  public static final class color {
    public static final int black = 2131034156;

    public static final int colorAccent = 2131034170;

    public static final int colorPrimary = 2131034171;

    public static final int colorPrimaryDark = 2131034172;

    public static final int purple_200 = 2131034395;

    public static final int purple_500 = 2131034396;

    public static final int purple_700 = 2131034397;

    public static final int status_bar_color = 2131034405;

    public static final int teal_200 = 2131034412;

    public static final int teal_700 = 2131034413;

    public static final int ucrop_color_crop_background = 2131034426;

    public static final int ucrop_color_progress_wheel_line = 2131034431;

    public static final int ucrop_color_statusbar = 2131034432;

    public static final int ucrop_color_title = 2131034433;

    public static final int ucrop_color_toolbar = 2131034434;

    public static final int ucrop_color_widget = 2131034435;

    public static final int ucrop_color_widget_active = 2131034436;

    public static final int ucrop_color_widget_background = 2131034437;

    public static final int ucrop_color_widget_text = 2131034438;

    public static final int ucrop_scale_text_view_selector = 2131034439;

    public static final int white = 2131034440;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 2131099744;

    public static final int activity_vertical_margin = 2131099745;

    public static final int ucrop_height_crop_aspect_ratio_text = 2131100317;

    public static final int ucrop_height_divider_shadow = 2131100318;

    public static final int ucrop_height_horizontal_wheel_progress_line = 2131100319;

    public static final int ucrop_height_wrapper_controls = 2131100320;

    public static final int ucrop_height_wrapper_states = 2131100321;

    public static final int ucrop_margin_horizontal_wheel_progress_line = 2131100322;

    public static final int ucrop_margit_top_widget_text = 2131100323;

    public static final int ucrop_size_dot_scale_text_view = 2131100325;

    public static final int ucrop_size_wrapper_rotate_button = 2131100326;

    public static final int ucrop_text_size_widget_text = 2131100327;

    public static final int ucrop_width_horizontal_wheel_progress_line = 2131100328;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_rounded_rectangle = 2131165282;

    public static final int button_selector = 2131165295;

    public static final int ic_done = 2131165309;

    public static final int ic_file_download = 2131165311;

    public static final int start_page_guodu = 2131165649;

    public static final int ucrop_shadow_upside = 2131165692;

    public static final int ucrop_vector_ic_crop = 2131165693;

    private drawable() {}
  }

  public static final class id {
    public static final int crop_bottom = 2131230880;

    public static final int crop_btn_cancel = 2131230881;

    public static final int crop_btn_capture = 2131230882;

    public static final int crop_capture_preview = 2131230883;

    public static final int crop_drawrect_framelayout = 2131230884;

    public static final int crop_drawrect_relativelayout = 2131230885;

    public static final int crop_image_zoom_view_layout = 2131230886;

    public static final int toolbar = 2131232014;

    public static final int ucrop_frame = 2131232082;

    public static final int weixin_act_crop_tv_cancel = 2131232107;

    public static final int weixin_act_crop_tv_save = 2131232108;

    public static final int weixin_act_ucrop = 2131232109;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 2131427361;

    public static final int activity_weichat_crop = 2131427376;

    public static final int crop_pic = 2131427379;

    private layout() {}
  }

  public static final class mipmap {
    public static final int a_3 = 2131492864;

    public static final int ic_51_logo = 2131492866;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131689516;

    public static final int ucrop_label_edit_photo = 2131689796;

    public static final int ucrop_label_original = 2131689797;

    public static final int ucrop_menu_crop = 2131689798;

    private string() {}
  }

  public static final class style {
    public static final int Theme_LuoBoKanDian = 2131755458;

    public static final int ucrop_ImageViewWidgetIcon = 2131755794;

    public static final int ucrop_TextViewCropAspectRatio = 2131755795;

    public static final int ucrop_TextViewWidgetText = 2131755796;

    public static final int ucrop_WrapperIconState = 2131755797;

    public static final int ucrop_WrapperRotateButton = 2131755798;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ucrop_AspectRatioTextView = {
      2130904253, 2130904254, 2130904255
    };

    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;

    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;

    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;

    private styleable() {}
  }

  public static final class xml {
    public static final int bd_file_paths = 2131886080;

    public static final int file_paths = 2131886081;

    public static final int file_provider = 2131886082;

    public static final int gdt_file_path = 2131886083;

    public static final int moku_file_paths = 2131886085;

    public static final int network_config = 2131886086;

    private xml() {}
  }
}
