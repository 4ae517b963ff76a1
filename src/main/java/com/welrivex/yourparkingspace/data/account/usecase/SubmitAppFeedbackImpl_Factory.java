/*
 * Builds SubmitAppFeedbackImpl objects around an AccountApi; get fetches the API from
 * accountApiProvider on each call and delegates to newInstance, while create only stores the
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
public final class SubmitAppFeedbackImpl_Factory implements Factory<SubmitAppFeedbackImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public SubmitAppFeedbackImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public SubmitAppFeedbackImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static SubmitAppFeedbackImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new SubmitAppFeedbackImpl_Factory(accountApiProvider);
  }

  // Returns a new SubmitAppFeedbackImpl per call from an AccountApi already in hand, bypassing the
  // provider.
  public static SubmitAppFeedbackImpl newInstance(AccountApi accountApi) {
    return new SubmitAppFeedbackImpl(accountApi);
  }
}
