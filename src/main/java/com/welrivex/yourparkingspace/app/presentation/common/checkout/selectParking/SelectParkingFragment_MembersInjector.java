/*
 * Fills SelectParkingFragment's two injected fields, its view-model factory and its review
 * requester, from providers held since construction. injectMembers() takes one value from each
 * provider per call and passes it to the matching static setter, which writes the field directly.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectParkingFragment_MembersInjector implements MembersInjector<SelectParkingFragment> {
  // Providers are kept rather than values, so each injectMembers() call asks for a value again;
  // whether that is a new object or a shared one depends on the provider's own scoping.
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
    // The view-model factory is set before the review requester, so if the first provider throws,
    // the reviewRequester field is left as it was.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectReviewRequester(instance, reviewRequesterProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingFragment.viewModelFactory")
  public static void injectViewModelFactory(SelectParkingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain assignment with no check: a null argument is stored as is, and the target field must
    // be reachable from this package for this line to compile.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingFragment.reviewRequester")
  public static void injectReviewRequester(SelectParkingFragment instance,
      AppReviewRequester reviewRequester) {
    instance.reviewRequester = reviewRequester;
  }
}
