/*
 * Builds AppMigrator objects for Dagger. Each get call asks the three providers, in order, for a
 * Context, a LegacyAccessTokenStore and a SetUserToken. It passes them to newInstance, which calls
 * the AppMigrator constructor. The migrator thus receives both the legacy token store and the
 * current token setter, and this factory keeps no instance between calls.
 */
package com.welrivex.yourparkingspace.data.migration;

import android.content.Context;

import com.welrivex.yourparkingspace.auth.domain.usecase.SetUserToken;
import com.welrivex.yourparkingspace.data.migration.store.LegacyAccessTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppMigrator_Factory implements Factory<AppMigrator> {
  private final Provider<Context> contextProvider;

  private final Provider<LegacyAccessTokenStore> legacyAccessTokenStoreProvider;

  private final Provider<SetUserToken> setUserTokenProvider;

  public AppMigrator_Factory(Provider<Context> contextProvider,
      Provider<LegacyAccessTokenStore> legacyAccessTokenStoreProvider,
      Provider<SetUserToken> setUserTokenProvider) {
    this.contextProvider = contextProvider;
    this.legacyAccessTokenStoreProvider = legacyAccessTokenStoreProvider;
    this.setUserTokenProvider = setUserTokenProvider;
  }

  @Override
  public AppMigrator get() {
    return newInstance(contextProvider.get(), legacyAccessTokenStoreProvider.get(), setUserTokenProvider.get());
  }

  public static AppMigrator_Factory create(Provider<Context> contextProvider,
      Provider<LegacyAccessTokenStore> legacyAccessTokenStoreProvider,
      Provider<SetUserToken> setUserTokenProvider) {
    return new AppMigrator_Factory(contextProvider, legacyAccessTokenStoreProvider, setUserTokenProvider);
  }

  // Parameter order matches the AppMigrator constructor, so a change to that constructor must be
  // mirrored here and in get and create.
  public static AppMigrator newInstance(Context context,
      LegacyAccessTokenStore legacyAccessTokenStore, SetUserToken setUserToken) {
    return new AppMigrator(context, legacyAccessTokenStore, setUserToken);
  }
}
