package com.elvelia.recall_app;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}
    public static int launch_background = 2131165214;
    public static int record_circle = 2131165228;
    public static int widget_bg = 2131165229;
  }

  public static final class id {
    private id() {}
    public static int body = 2131230765;
    public static int count = 2131230862;
    public static int widget_root = 2131230927;
  }

  public static final class layout {
    private layout() {}
    public static int widget_record = 2131428498;
    public static int widget_shopping = 2131428499;
    public static int widget_today = 2131428500;
  }

  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher = 2131492864;
  }

  public static final class string {
    private string() {}
    public static int record_tile_label = 2131623946;
    public static int record_widget_desc = 2131623947;
    public static int shopping_widget_desc = 2131623948;
    public static int today_widget_desc = 2131623950;
  }

  public static final class style {
    private style() {}
    public static int LaunchTheme = 2131689503;
    public static int NormalTheme = 2131689504;
  }

  public static final class xml {
    private xml() {}
    public static int record_widget_info = 2131820544;
    public static int shopping_widget_info = 2131820545;
    public static int today_widget_info = 2131820546;
  }
}
