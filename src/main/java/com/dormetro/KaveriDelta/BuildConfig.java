package com.dormetro.KaveriDelta;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
