package com.norlano.scf;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.norlano.scf";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.2.4";
  public static final String MESSAGE = "I am the base apk";
  public static final String PLATFORM = "all";
  public static final String CLIENTVERSION = "1.0";
}
