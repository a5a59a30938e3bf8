package com.elrotor.data;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean DEBUG_APP_IS_ENABLED = true;

  public static final String LIBRARY_PACKAGE_NAME = "com.elrotor.data";

  public static final String BUILD_TYPE = "release";
}
