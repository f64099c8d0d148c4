package com.bm.smarthome;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bm.smarthome";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "basic";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "2.1.3-basic";
  public static final boolean IS_BASIC = true;
}
