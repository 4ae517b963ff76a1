/*
 * Injects the view model factory into a ShortcutAppFeedbackFragment. Each injectMembers call takes
 * one value from the provider and passes it to the static setter. That setter can also be called
 * alone, for example to supply a factory directly instead of through a provider.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback;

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
public final class ShortcutAppFeedbackFragment_MembersInjector implements MembersInjector<ShortcutAppFeedbackFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ShortcutAppFeedbackFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShortcutAppFeedbackFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ShortcutAppFeedbackFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShortcutAppFeedbackFragment instance) {
    // The provider is asked again on every call. Injecting the same fragment twice stores whatever
    // the provider returns the second time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.appFeedback.ShortcutAppFeedbackFragment.viewModelFactory")
  public static void injectViewModelFactory(ShortcutAppFeedbackFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain assignment with no check, so a null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
