/*
 * Builds AddReferralCodeImpl objects around an AccountApi; get fetches the AccountApi from
 * accountApiProvider on each call, and create only stores the provider, so the API is not resolved
 * until get runs.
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
public final class AddReferralCodeImpl_Factory implements Factory<AddReferralCodeImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public AddReferralCodeImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public AddReferralCodeImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static AddReferralCodeImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new AddReferralCodeImpl_Factory(accountApiProvider);
  }

  // Static path for callers that already hold an AccountApi, bypassing the provider.
  public static AddReferralCodeImpl newInstance(AccountApi accountApi) {
    return new AddReferralCodeImpl(accountApi);
  }
}
