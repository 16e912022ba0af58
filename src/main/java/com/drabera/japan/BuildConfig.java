package com.drabera.japan;

/**
 * Build constants. IS_RELLEASE is false for this development build, so HTTP traffic is logged.
 */
public final class BuildConfig {
    public static final boolean IS_RELLEASE = false;
}
