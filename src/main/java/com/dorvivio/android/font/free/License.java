package com.dorvivio.android.font.free;

/**
 * Holds the Base64-encoded public key used for license checks.
 */
public class License {

  /**
   * Compile-time constant inlined into callers; changing it means recompiling every class that
   * reads it.
   */
  public static final String LICENSE_KEY = "YOUR_LICENSE_PUBLIC_KEY";

}
