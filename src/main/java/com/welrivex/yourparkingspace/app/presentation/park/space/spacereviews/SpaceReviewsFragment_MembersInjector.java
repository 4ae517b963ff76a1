/*
 * Sets the viewModelFactory field of a SpaceReviewsFragment from one provider. Callers build the
 * injector with create or the constructor and call injectMembers once per fragment; each call asks
 * the provider again.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpaceReviewsFragment_MembersInjector implements MembersInjector<SpaceReviewsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SpaceReviewsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SpaceReviewsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SpaceReviewsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SpaceReviewsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.SpaceReviewsFragment.viewModelFactory")
  public static void injectViewModelFactory(SpaceReviewsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field is written straight from this package, so it must not be private in
    // SpaceReviewsFragment. Any value, including null, is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
