/*
 * Fills the two injected fields of MyReferralCodesFragment: its ViewModelProvider.Factory and its
 * AppReviewRequester. injectMembers fetches one instance from each provider and writes it through
 * a static per-field helper, the view model factory first and the review requester second. Because
 * the helpers are public and static, either field can be set on its own without building this
 * injector.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyReferralCodesFragment_MembersInjector implements MembersInjector<MyReferralCodesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Held separately from the factory provider so the two dependencies can have different bindings
   * and lifetimes.
   */
  private final Provider<AppReviewRequester> reviewRequesterProvider;

  public MyReferralCodesFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.reviewRequesterProvider = reviewRequesterProvider;
  }

  public static MembersInjector<MyReferralCodesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    return new MyReferralCodesFragment_MembersInjector(viewModelFactoryProvider, reviewRequesterProvider);
  }

  @Override
  public void injectMembers(MyReferralCodesFragment instance) {
    // The order matters on failure. If the factory provider throws, neither field is set. If only
    // the review requester's provider throws, the fragment is left with the factory set and the
    // requester unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectReviewRequester(instance, reviewRequesterProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesFragment.viewModelFactory")
  public static void injectViewModelFactory(MyReferralCodesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesFragment.reviewRequester")
  public static void injectReviewRequester(MyReferralCodesFragment instance,
      AppReviewRequester reviewRequester) {
    // Direct assignment, like the factory helper. The field must stay visible to this class in the
    // same package.
    instance.reviewRequester = reviewRequester;
  }
}
