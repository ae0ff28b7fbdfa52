package com.yj.wyxzbt.quick;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.amn.wyxzbt.quick";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2024112617;
  public static final String VERSION_NAME = "1.0.1";
}
