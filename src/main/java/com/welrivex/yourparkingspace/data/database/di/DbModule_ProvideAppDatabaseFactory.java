/*
 * Dagger factory that supplies the AppDatabase by calling DbModule.provideAppDatabase on the held
 * module instance each time get() runs; the static create and provideAppDatabase methods let
 * generated components build it or call it directly.
 */
package com.welrivex.yourparkingspace.data.database.di;

import com.welrivex.yourparkingspace.data.database.AppDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DbModule module;

  public DbModule_ProvideAppDatabaseFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module);
  }

  public static DbModule_ProvideAppDatabaseFactory create(DbModule module) {
    return new DbModule_ProvideAppDatabaseFactory(module);
  }

  public static AppDatabase provideAppDatabase(DbModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so injected consumers
    // never receive a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase());
  }
}
