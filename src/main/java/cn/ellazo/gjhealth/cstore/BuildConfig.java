package cn.ellazo.gjhealth.cstore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "cn.ellazo.gjhealth.cstore";
    public static final String BUILD_TYPE = "release";
    public static final String CODEPUSH_KEY = "<INSERT_STAGING_KEY>";
    public static final int VERSIONCODE = 4010;
    public static final String VERSIONNAME = "4.0.1";
    public static final boolean IS_HERMES_ENABLED = Boolean.parseBoolean("true");
    public static final boolean IS_NEW_ARCHITECTURE_ENABLED = Boolean.parseBoolean("true");
    public static final int VERSION_CODE = 4010;
    public static final String VERSION_NAME = "4.0.1";
}
