/*
 * Exposes the app-specific permission name as a string constant for code references.
 */
package com.dorvivio.android.font.free;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dorvivio.android.font.free.fifty6.permission.C2D_MESSAGE";
  }
}
