package com.milavex.erp;

/** Application-level resources. */
public final class R {
  private R() {}

  public static final class color {
    public static int ic_launcher_background = 0x7f050004;
    public static int splash_background = 0x7f050007;
    public static int window_background = 0x7f05000a;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_foreground = 0x7f070008;
    public static int ic_launcher_monochrome = 0x7f070009;
    public static int ic_splash_logo = 0x7f07000a;
    public static int logo_full = 0x7f07000e;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0b0000;
    public static int ic_launcher_round = 0x7f0b0001;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0c0001;

    private string() {}
  }

  public static final class style {
    public static int Theme_AccounTek = 0x7f0d0011;
    public static int Theme_AccounTek_Starting = 0x7f0d0012;

    private style() {}
  }

  public static final class xml {
    public static int network_security_config = 0x7f0f0000;

    private xml() {}
  }
}
