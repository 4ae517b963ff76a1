/*
 * Builds DeletePaymentCardImpl objects around an AccountApi. get resolves the API through
 * accountApiProvider each time it is called and delegates construction to newInstance; create just
 * wraps the provider.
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
public final class DeletePaymentCardImpl_Factory implements Factory<DeletePaymentCardImpl> {
  private final Provider<AccountApi> accountApiProvider;

  // Stores the provider unread, so building this factory does not require an AccountApi to exist
  // yet.
  public DeletePaymentCardImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public DeletePaymentCardImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static DeletePaymentCardImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new DeletePaymentCardImpl_Factory(accountApiProvider);
  }

  public static DeletePaymentCardImpl newInstance(AccountApi accountApi) {
    return new DeletePaymentCardImpl(accountApi);
  }
}
