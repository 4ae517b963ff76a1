/*
 * Builds GetVehicleMakeThumbnailImpl objects, each holding the AccountApi that get fetches from
 * accountApiProvider at the time of the call. create stores the provider unread, deferring the
 * lookup to get.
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
public final class GetVehicleMakeThumbnailImpl_Factory implements Factory<GetVehicleMakeThumbnailImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public GetVehicleMakeThumbnailImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public GetVehicleMakeThumbnailImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static GetVehicleMakeThumbnailImpl_Factory create(
      Provider<AccountApi> accountApiProvider) {
    return new GetVehicleMakeThumbnailImpl_Factory(accountApiProvider);
  }

  // Static entry for callers that already hold an AccountApi; returns a new
  // GetVehicleMakeThumbnailImpl on every call.
  public static GetVehicleMakeThumbnailImpl newInstance(AccountApi accountApi) {
    return new GetVehicleMakeThumbnailImpl(accountApi);
  }
}
