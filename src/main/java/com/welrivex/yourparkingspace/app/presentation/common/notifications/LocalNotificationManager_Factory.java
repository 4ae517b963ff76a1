/*
 * Creates LocalNotificationManager objects for Dagger from an Android Context. get() asks the
 * stored provider for a Context and passes it to the static newInstance, which calls the
 * constructor; create is a static equivalent of the constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.common.notifications;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalNotificationManager_Factory implements Factory<LocalNotificationManager> {
  private final Provider<Context> contextProvider;

  public LocalNotificationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalNotificationManager get() {
    // A new manager is built on every call, since this factory keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static LocalNotificationManager_Factory create(Provider<Context> contextProvider) {
    return new LocalNotificationManager_Factory(contextProvider);
  }

  public static LocalNotificationManager newInstance(Context context) {
    return new LocalNotificationManager(context);
  }
}
