package com.rentania.applock;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
