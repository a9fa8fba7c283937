package com.v8.kissanime.gogoanime.animania.animetv;

/**
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.v8.kissanime.gogoanime.animania.animetv.permission.C2D_MESSAGE";
  }
}
