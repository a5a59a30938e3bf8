package com.calvevel.panoramic;

public final class R {
  private R() {
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int panoramic_arrow_top_left_x = 2131166457;
    public static final int panoramic_arrow_top_left_y = 2131166458;
    public static final int panoramic_arrow_bottom_right_x = 2131166455;
    public static final int panoramic_arrow_bottom_right_y = 2131166456;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int panoramic_arrow = 2131232848;
    public static final int panoramic_arrow_selected = 2131232849;
  }

  public static final class string {
    private string() {
    }

    public static final int error_loading_panoramic_cube = 2132017876;
  }
}
