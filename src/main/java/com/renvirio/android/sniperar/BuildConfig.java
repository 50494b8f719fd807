package com.renvirio.android.sniperar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
