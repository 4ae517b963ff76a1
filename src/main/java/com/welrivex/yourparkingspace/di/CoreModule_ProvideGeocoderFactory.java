/*
 * Builds a Geocoder by asking the context provider for a Context and passing it to
 * CoreModule.provideGeocoder. The provider is resolved inside get, not at construction, so the
 * Context is fetched only when a Geocoder is requested. That fetch happens again on every request.
 * A null Geocoder from the module is turned into a NullPointerException.
 */
package com.welrivex.yourparkingspace.di;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final CoreModule module;

  // Supplies the Context dependency lazily. Its get runs once per Geocoder request, never when the
  // factory is built.
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideGeocoderFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(module, contextProvider.get());
  }

  public static CoreModule_ProvideGeocoderFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideGeocoderFactory(module, contextProvider);
  }

  // Takes a Context that has already been resolved, so a caller holding one skips the provider.
  // The module's result still goes through the same null check.
  public static Geocoder provideGeocoder(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder(context));
  }
}
