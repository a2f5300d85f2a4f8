package com.torvatra.pos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.posbytz.complete";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "complete";
  public static final int VERSION_CODE = 500087;
  public static final String VERSION_NAME = "3.8.25.1";
  public static final String APP_MODE = "Release";
  public static final String APP_NAME = "Posbytz";
  public static final String S3_SLUG = "posbytz";
  public static final String BASE_URL_DEBUG = "http://192.168.0.142:3000";
  public static final String BASE_URL_RELEASE = "https://pos-v380.pos-vendor.example/";
  public static final String BASE_URL_STAGING = "https://pos-hybrid.vendor-labs.example";
  public static final String WEB_SOCKET = "https://websocket.pos-vendor.example/";
  public static final String INITIALIZE_UPDATE = "https://s3.ap-south-1.amazonaws.com/";
  public static final String UPDATE_PATH = "posbytz/applications/complete/android";
  public static final String SUPPORT_PATH = "posbytz/applications/android/complete/support/latest.json";
}
