/*
 * Builds GetNotificationSettingsImpl objects, each holding the AccountApi that get fetches from
 * accountApiProvider when called. create stores the provider unread, so the API is resolved only
 * at get time.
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
public final class GetNotificationSettingsImpl_Factory implements Factory<GetNotificationSettingsImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public GetNotificationSettingsImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public GetNotificationSettingsImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static GetNotificationSettingsImpl_Factory create(
      Provider<AccountApi> accountApiProvider) {
    return new GetNotificationSettingsImpl_Factory(accountApiProvider);
  }

  // Skips the provider entirely; callers supply the AccountApi themselves and get one new
  // GetNotificationSettingsImpl per call.
  public static GetNotificationSettingsImpl newInstance(AccountApi accountApi) {
    return new GetNotificationSettingsImpl(accountApi);
  }
}
