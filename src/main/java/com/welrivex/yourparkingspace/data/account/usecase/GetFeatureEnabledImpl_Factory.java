/*
 * Builds GetFeatureEnabledImpl objects around an AccountApi; get asks accountApiProvider for the
 * API on every call and passes it to newInstance, while create only stores the provider for later.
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
public final class GetFeatureEnabledImpl_Factory implements Factory<GetFeatureEnabledImpl> {
  // Resolved lazily inside get, so the AccountApi binding is not touched when this factory is
  // created.
  private final Provider<AccountApi> accountApiProvider;

  public GetFeatureEnabledImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public GetFeatureEnabledImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static GetFeatureEnabledImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new GetFeatureEnabledImpl_Factory(accountApiProvider);
  }

  public static GetFeatureEnabledImpl newInstance(AccountApi accountApi) {
    return new GetFeatureEnabledImpl(accountApi);
  }
}
