/*
 * Supplies LegacyAccessTokenStore instances for injection: get() takes a Context from the provider
 * and newInstance constructs a store with it, with no caching, so each call yields a new object.
 */
package com.welrivex.yourparkingspace.data.migration.store;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LegacyAccessTokenStore_Factory implements Factory<LegacyAccessTokenStore> {
  private final Provider<Context> contextProvider;

  public LegacyAccessTokenStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LegacyAccessTokenStore get() {
    return newInstance(contextProvider.get());
  }

  public static LegacyAccessTokenStore_Factory create(Provider<Context> contextProvider) {
    return new LegacyAccessTokenStore_Factory(contextProvider);
  }

  /**
   * Construction path that skips the provider.
   */
  public static LegacyAccessTokenStore newInstance(Context context) {
    return new LegacyAccessTokenStore(context);
  }
}
