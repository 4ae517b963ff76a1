/*
 * Builds GetPaymentCardsImpl objects around an AccountApi; get pulls the API from
 * accountApiProvider on each call and delegates to newInstance, and create merely wraps the
 * provider.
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
public final class GetPaymentCardsImpl_Factory implements Factory<GetPaymentCardsImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public GetPaymentCardsImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public GetPaymentCardsImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static GetPaymentCardsImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new GetPaymentCardsImpl_Factory(accountApiProvider);
  }

  // Creates a new GetPaymentCardsImpl per call from an AccountApi the caller already holds.
  public static GetPaymentCardsImpl newInstance(AccountApi accountApi) {
    return new GetPaymentCardsImpl(accountApi);
  }
}
