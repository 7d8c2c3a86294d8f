package de.talnolor.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.talnolor.android.arriva";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1000038;
  public static final String VERSION_NAME = "2.3.11 (38)";
  public static final boolean HAS_WEAR = true;
  public static final String BUILD_YEAR = "2018";
  public static final String BUILD_FLAVOR_NAME = "prod";
  public static final String BUILD_VERSION_LABEL = "Example Bus ";
  public static final String BUILD_VERSION_LABEL_FULL = "Example Bus prod";
  public static final String BUILD_GIT_COMMIT = "bd9c7b894a99b1ed6cff4b4ba026c811505b8392";
  public static final String BUILD_DEVELOP_INFO = "";
}
