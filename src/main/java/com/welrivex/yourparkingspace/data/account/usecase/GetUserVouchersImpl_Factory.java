/*
 * Builds GetUserVouchersImpl objects, each given the AccountApi that get reads from
 * accountApiProvider at call time; create and the constructor only store that provider.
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
public final class GetUserVouchersImpl_Factory implements Factory<GetUserVouchersImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public GetUserVouchersImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public GetUserVouchersImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static GetUserVouchersImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new GetUserVouchersImpl_Factory(accountApiProvider);
  }

  // Builds one new GetUserVouchersImpl per call from an AccountApi the caller supplies, without
  // any provider.
  public static GetUserVouchersImpl newInstance(AccountApi accountApi) {
    return new GetUserVouchersImpl(accountApi);
  }
}
