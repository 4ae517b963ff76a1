/*
 * Supplies a UserBookingDao by giving the database from appDatabaseProvider to the module's
 * provideUserBookingDao method. The constructor and create only store the module and the provider.
 * The database is resolved inside get, so each get call asks the provider again. Both get and
 * direct callers go through the static provideUserBookingDao.
 */
package com.welrivex.yourparkingspace.data.database.di;

import com.welrivex.yourparkingspace.data.database.AppDatabase;
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideUserBookingDaoFactory implements Factory<UserBookingDao> {
  private final DbModule module;
  private final Provider<AppDatabase> appDatabaseProvider;

  public DbModule_ProvideUserBookingDaoFactory(DbModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserBookingDao get() {
    return provideUserBookingDao(module, appDatabaseProvider.get());
  }

  public static DbModule_ProvideUserBookingDaoFactory create(DbModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DbModule_ProvideUserBookingDaoFactory(module, appDatabaseProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException when the module method returns null, so
  // no caller ever receives a null DAO.
  public static UserBookingDao provideUserBookingDao(DbModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserBookingDao(appDatabase));
  }
}
