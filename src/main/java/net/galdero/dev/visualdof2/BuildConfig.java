package net.galdero.dev.visualdof2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
