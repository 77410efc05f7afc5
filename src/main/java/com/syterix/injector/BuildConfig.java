package com.syterix.injector;

/**
 * Build constant that the Android Gradle plugin would generate. The Maven build makes a debug
 * build, so {@link #DEBUG} is true: the OkHttp paths that the workers keep for debug builds are
 * the ones that run where the app's native transport library is absent.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;

    private BuildConfig() {}
}
