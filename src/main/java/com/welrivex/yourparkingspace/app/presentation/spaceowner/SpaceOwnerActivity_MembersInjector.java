/*
 * Puts a ViewModelProvider.Factory into the viewModelFactory field of SpaceOwnerActivity for
 * Dagger. The provider is stored at construction and is asked for a factory on each injectMembers
 * call, so the activity has to be injected before it reads the field.
 */
package com.welrivex.yourparkingspace.app.presentation.spaceowner;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class SpaceOwnerActivity_MembersInjector implements MembersInjector<SpaceOwnerActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SpaceOwnerActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SpaceOwnerActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SpaceOwnerActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SpaceOwnerActivity instance) {
    // Asks the provider for a value on every call; whether that value is a new instance depends on
    // how the binding is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity.viewModelFactory")
  public static void injectViewModelFactory(SpaceOwnerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so viewModelFactory must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
