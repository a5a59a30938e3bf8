package com.cyletec.internal;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.sdk";

  public static final String BUILD_TYPE = "release";

  public static final String BASE_URL = "https://api.vendor.example/";

  public static final int VERSION_CODE = 9117;

  public static final String VERSION_NAME = "18.20.1";
}
