/*
 * Builds SetNotificationSettingsImpl objects, each wrapping the AccountApi that get pulls from
 * accountApiProvider when called; create and the constructor keep only the provider, so nothing is
 * resolved before get.
 */
package com.welrivex.yourparkingspace.data.account.usecase;

import com.welrivex.yourparkingspace.data.account.api.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetNotificationSettingsImpl_Factory implements Factory<SetNotificationSettingsImpl> {
  // Each get reads it again, so the AccountApi a new SetNotificationSettingsImpl receives is
  // whatever the provider yields then.
  private final Provider<AccountApi> accountApiProvider;

  public SetNotificationSettingsImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public SetNotificationSettingsImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static SetNotificationSettingsImpl_Factory create(
      Provider<AccountApi> accountApiProvider) {
    return new SetNotificationSettingsImpl_Factory(accountApiProvider);
  }

  public static SetNotificationSettingsImpl newInstance(AccountApi accountApi) {
    return new SetNotificationSettingsImpl(accountApi);
  }
}
