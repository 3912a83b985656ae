package com.zaldeto.xxdjlibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zaldeto.xxdjlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String WX_APP_ID = "";
  public static final String PACKAGE_ID = "com.ralvevex.dtdzbone";
  public static final String APPLICATION_NAME = "答题多赚宝";
  public static final String DEFAULT_CHANNEL = "test";
  public static final boolean LEO_DEBUG = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
