package com.lorvotro.screencast;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvotro.screencast";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 28;
  public static final String VERSION_NAME = "2.1.4";
  public static final String BANNER_AD_ID = "YOUR_BANNER_AD_UNIT_ID";
  public static final String INTER_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static final String NATIVE_AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID";
  public static final String OPEN_AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
}
