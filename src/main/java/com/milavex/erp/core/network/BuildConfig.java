package com.milavex.erp.core.network;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.milavex.erp.core.network";
    public static final String BUILD_TYPE = "debug";
    public static final String API_BASE_URL = "https://erp.vendor.example/";
}
