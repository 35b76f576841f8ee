package iLog.GMD;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
