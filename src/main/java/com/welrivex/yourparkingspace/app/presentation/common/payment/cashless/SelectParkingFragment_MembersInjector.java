/*
 * Fills two fields of an already built SelectParkingFragment, the view model factory and the
 * AppReviewRequester, each from its own Dagger provider. injectMembers queries both providers once
 * per call and hands the values to static setters that write the fields directly, so neither field
 * can be private. Both fields keep their default values until injection runs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SelectParkingFragment_MembersInjector implements MembersInjector<SelectParkingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppReviewRequester> reviewRequesterProvider;

  public SelectParkingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.reviewRequesterProvider = reviewRequesterProvider;
  }

  public static MembersInjector<SelectParkingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    return new SelectParkingFragment_MembersInjector(viewModelFactoryProvider, reviewRequesterProvider);
  }

  @Override
  public void injectMembers(SelectParkingFragment instance) {
    // The factory is set first and the review requester second; the two setters touch different
    // fields and neither reads the other.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectReviewRequester(instance, reviewRequesterProvider.get());
  }

  /**
   * Static setters let a caller that already holds the values assign each field without going
   * through providers.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.SelectParkingFragment.reviewRequester")
  public static void injectReviewRequester(SelectParkingFragment instance,
      AppReviewRequester reviewRequester) {
    instance.reviewRequester = reviewRequester;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.SelectParkingFragment.viewModelFactory")
  public static void injectViewModelFactory(SelectParkingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
