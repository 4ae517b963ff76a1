/*
 * Builds OrderReferralCodesImpl objects around an AccountApi; get asks accountApiProvider for the
 * API on every call and passes it to newInstance, and create only wraps the provider for later
 * use.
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
public final class OrderReferralCodesImpl_Factory implements Factory<OrderReferralCodesImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public OrderReferralCodesImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public OrderReferralCodesImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static OrderReferralCodesImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new OrderReferralCodesImpl_Factory(accountApiProvider);
  }

  // Constructs directly from a given AccountApi; get funnels through here after resolving the
  // provider.
  public static OrderReferralCodesImpl newInstance(AccountApi accountApi) {
    return new OrderReferralCodesImpl(accountApi);
  }
}
