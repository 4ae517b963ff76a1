/*
 * Builds a CurrentLocationProvider from a Context. The Context provider is stored at construction
 * and is read only when get runs.
 */
package com.welrivex.yourparkingspace.data.location;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CurrentLocationProvider_Factory implements Factory<CurrentLocationProvider> {
  private final Provider<Context> appContextProvider;

  public CurrentLocationProvider_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CurrentLocationProvider get() {
    return newInstance(appContextProvider.get());
  }

  public static CurrentLocationProvider_Factory create(Provider<Context> appContextProvider) {
    return new CurrentLocationProvider_Factory(appContextProvider);
  }

  // The Context goes to CurrentLocationProvider unchanged; whichever Context the provider binds is
  // the one it keeps.
  public static CurrentLocationProvider newInstance(Context appContext) {
    return new CurrentLocationProvider(appContext);
  }
}
