package com.rallavia.horseracepredictor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.rallavia.horseracepredictor";
    public static final String BUILD_TYPE = "release";
    public static final String API_KEY = "1234567";
    public static final String RAPIDAPI_KEY = "null";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.1";
}
