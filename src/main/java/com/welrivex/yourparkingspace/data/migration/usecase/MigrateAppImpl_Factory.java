/*
 * Supplies MigrateAppImpl for injection: get() obtains an AppMigrator from its provider and
 * newInstance wraps it in a new MigrateAppImpl, so each call yields a fresh object around whatever
 * migrator the provider returns.
 */
package com.welrivex.yourparkingspace.data.migration.usecase;

import com.welrivex.yourparkingspace.data.migration.AppMigrator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MigrateAppImpl_Factory implements Factory<MigrateAppImpl> {
  private final Provider<AppMigrator> migratorProvider;

  public MigrateAppImpl_Factory(Provider<AppMigrator> migratorProvider) {
    this.migratorProvider = migratorProvider;
  }

  @Override
  public MigrateAppImpl get() {
    return newInstance(migratorProvider.get());
  }

  /**
   * Stores the provider without calling it.
   */
  public static MigrateAppImpl_Factory create(Provider<AppMigrator> migratorProvider) {
    return new MigrateAppImpl_Factory(migratorProvider);
  }

  public static MigrateAppImpl newInstance(AppMigrator migrator) {
    return new MigrateAppImpl(migrator);
  }
}
