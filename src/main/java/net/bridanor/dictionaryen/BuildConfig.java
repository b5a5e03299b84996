package net.bridanor.dictionaryen;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "net.bridanor.dictionaryen";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 200826;
    public static final String VERSION_NAME = "20.0.8.26";
}
