/*
 * Builds BookingExpiryNotificationScheduler objects for Dagger. The four providers are stored when
 * the factory is made, and nothing is fetched until then. Each get() call then pulls one value
 * from each provider and passes the four to the scheduler's constructor through newInstance.
 */
package com.welrivex.yourparkingspace.app.presentation.notifications;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BookingExpiryNotificationScheduler_Factory implements Factory<BookingExpiryNotificationScheduler> {
  /**
   * Providers are kept rather than their values, so every get() asks each one again; whether that
   * yields a fresh or a shared object depends on how each provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<BookingExpiryAlarmDao> bookingExpiryAlarmDaoProvider;

  public BookingExpiryNotificationScheduler_Factory(Provider<Context> contextProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<BookingExpiryAlarmDao> bookingExpiryAlarmDaoProvider) {
    this.contextProvider = contextProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.bookingExpiryAlarmDaoProvider = bookingExpiryAlarmDaoProvider;
  }

  @Override
  public BookingExpiryNotificationScheduler get() {
    // Arguments are evaluated left to right, so the context is fetched first and the DAO last. If
    // any provider throws, the later ones are not called and no scheduler is built.
    return newInstance(contextProvider.get(), bookingRepositoryProvider.get(), remoteConfigProvider.get(), bookingExpiryAlarmDaoProvider.get());
  }

  public static BookingExpiryNotificationScheduler_Factory create(Provider<Context> contextProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<BookingExpiryAlarmDao> bookingExpiryAlarmDaoProvider) {
    return new BookingExpiryNotificationScheduler_Factory(contextProvider, bookingRepositoryProvider, remoteConfigProvider, bookingExpiryAlarmDaoProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller that holds them can build the
   * scheduler without any providers.
   */
  public static BookingExpiryNotificationScheduler newInstance(Context context,
      BookingRepository bookingRepository, FirebaseRemoteConfig remoteConfig,
      BookingExpiryAlarmDao bookingExpiryAlarmDao) {
    return new BookingExpiryNotificationScheduler(context, bookingRepository, remoteConfig, bookingExpiryAlarmDao);
  }
}
