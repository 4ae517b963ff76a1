/*
 * Fills the two injectable fields of a MyVehiclesFragment, the view model factory and the app
 * review requester, from Dagger providers held by this injector. create and the constructor only
 * store the providers, and nothing is resolved at that point. Resolution happens in injectMembers,
 * which asks each provider for a value and hands it to the matching static setter. The setters are
 * public and static, so one field can also be set on its own without building an injector.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyVehiclesFragment_MembersInjector implements MembersInjector<MyVehiclesFragment> {
  /**
   * Read on each injectMembers call and never at construction, so a provider that builds its value
   * lazily is not touched before injection.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppReviewRequester> reviewRequesterProvider;

  public MyVehiclesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.reviewRequesterProvider = reviewRequesterProvider;
  }

  public static MembersInjector<MyVehiclesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    return new MyVehiclesFragment_MembersInjector(viewModelFactoryProvider, reviewRequesterProvider);
  }

  @Override
  public void injectMembers(MyVehiclesFragment instance) {
    // The factory is set before the review requester. Each setter writes straight into a fragment
    // field, so a null instance fails here with a NullPointerException before either field is set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectReviewRequester(instance, reviewRequesterProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.myVehicles.MyVehiclesFragment.reviewRequester")
  public static void injectReviewRequester(MyVehiclesFragment instance,
      AppReviewRequester reviewRequester) {
    instance.reviewRequester = reviewRequester;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.myVehicles.MyVehiclesFragment.viewModelFactory")
  public static void injectViewModelFactory(MyVehiclesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
