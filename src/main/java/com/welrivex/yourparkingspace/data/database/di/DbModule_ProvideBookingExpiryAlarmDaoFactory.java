/*
 * Dagger factory for BookingExpiryAlarmDao: get() obtains an AppDatabase from the injected
 * provider and passes it to DbModule.provideBookingExpiryAlarmDao, whose result is null-checked.
 */
package com.welrivex.yourparkingspace.data.database.di;

import com.welrivex.yourparkingspace.data.database.AppDatabase;
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideBookingExpiryAlarmDaoFactory implements Factory<BookingExpiryAlarmDao> {
  private final DbModule module;
  // Only stored here; the database is not requested until get() runs.
  private final Provider<AppDatabase> appDatabaseProvider;

  public DbModule_ProvideBookingExpiryAlarmDaoFactory(DbModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BookingExpiryAlarmDao get() {
    // The provider is resolved before the module method is called, so a failure creating the
    // database surfaces from this get() call.
    return provideBookingExpiryAlarmDao(module, appDatabaseProvider.get());
  }

  public static DbModule_ProvideBookingExpiryAlarmDaoFactory create(DbModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DbModule_ProvideBookingExpiryAlarmDaoFactory(module, appDatabaseProvider);
  }

  public static BookingExpiryAlarmDao provideBookingExpiryAlarmDao(DbModule instance, AppDatabase appDatabase) {
    // A null DAO from the module method makes this throw instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBookingExpiryAlarmDao(appDatabase));
  }
}
