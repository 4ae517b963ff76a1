/**
 * Build constants, as the Android build generates them for this app's release ("prod") flavour.
 */
package com.welrivex.yourparkingspace;

public final class BuildConfig {
  public static final String FLAVOR = "prod";
  public static final String BUILD_FLAVOR = "prod";
}
