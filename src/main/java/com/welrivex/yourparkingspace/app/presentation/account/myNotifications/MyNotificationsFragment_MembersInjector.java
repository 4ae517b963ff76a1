/*
 * Supplies a MyNotificationsFragment with its ViewModelProvider.Factory for Dagger. injectMembers
 * takes one factory from the held provider and passes it to the static injectViewModelFactory,
 * which writes straight into the fragment's field. Until injection has run, that field keeps
 * whatever value it had before.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myNotifications;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyNotificationsFragment_MembersInjector implements MembersInjector<MyNotificationsFragment> {
  /**
   * Resolved on each injectMembers call rather than once at construction, so the fragment gets
   * whatever the binding supplies at that moment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyNotificationsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyNotificationsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MyNotificationsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyNotificationsFragment instance) {
    // Any exception from the provider propagates here and leaves the fragment's field unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.myNotifications.MyNotificationsFragment.viewModelFactory")
  public static void injectViewModelFactory(MyNotificationsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The assignment compiles only because the field is not private and this class shares its
    // package; the annotation names the field being filled.
    instance.viewModelFactory = viewModelFactory;
  }
}
