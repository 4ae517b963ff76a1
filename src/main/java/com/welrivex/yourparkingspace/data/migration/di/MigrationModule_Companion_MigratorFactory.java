/*
 * Builds an AppMigrator for injection: get() pulls a Context, a SetUserToken and a
 * LegacyAccessTokenStore from the three providers and passes them through the static migrator
 * method to MigrationModule.Companion.migrator. Nothing is cached here, so each get() asks the
 * providers again and returns whatever the module method yields.
 */
package com.welrivex.yourparkingspace.data.migration.di;

import android.content.Context;

import com.welrivex.yourparkingspace.auth.domain.usecase.SetUserToken;
import com.welrivex.yourparkingspace.data.migration.AppMigrator;
import com.welrivex.yourparkingspace.data.migration.store.LegacyAccessTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class MigrationModule_Companion_MigratorFactory implements Factory<AppMigrator> {
  private final Provider<Context> contextProvider;

  private final Provider<SetUserToken> setUserTokenProvider;

  private final Provider<LegacyAccessTokenStore> legacyAccessTokenStoreProvider;

  public MigrationModule_Companion_MigratorFactory(Provider<Context> contextProvider,
      Provider<SetUserToken> setUserTokenProvider,
      Provider<LegacyAccessTokenStore> legacyAccessTokenStoreProvider) {
    this.contextProvider = contextProvider;
    this.setUserTokenProvider = setUserTokenProvider;
    this.legacyAccessTokenStoreProvider = legacyAccessTokenStoreProvider;
  }

  @Override
  public AppMigrator get() {
    return migrator(contextProvider.get(), setUserTokenProvider.get(), legacyAccessTokenStoreProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers are only stored and are not called until get()
   * runs.
   */
  public static MigrationModule_Companion_MigratorFactory create(Provider<Context> contextProvider,
      Provider<SetUserToken> setUserTokenProvider,
      Provider<LegacyAccessTokenStore> legacyAccessTokenStoreProvider) {
    return new MigrationModule_Companion_MigratorFactory(contextProvider, setUserTokenProvider, legacyAccessTokenStoreProvider);
  }

  /**
   * Usable without providers; a null result from the module method becomes a NullPointerException
   * from checkNotNullFromProvides instead of being returned.
   */
  public static AppMigrator migrator(Context context, SetUserToken setUserToken,
      LegacyAccessTokenStore legacyAccessTokenStore) {
    return Preconditions.checkNotNullFromProvides(MigrationModule.Companion.migrator(context, setUserToken, legacyAccessTokenStore));
  }
}
