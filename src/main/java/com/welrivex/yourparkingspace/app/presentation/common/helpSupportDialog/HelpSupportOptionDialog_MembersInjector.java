/*
 * Fills the viewModelFactory field of a HelpSupportOptionDialog from a Dagger provider. The
 * constructor and static create only store the provider. injectMembers asks it for one
 * ViewModelProvider.Factory and hands that to the static injectViewModelFactory, which does
 * nothing but assign the field. Code that already holds a factory can call that static method
 * directly and skip the provider.
 */
package com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class HelpSupportOptionDialog_MembersInjector implements MembersInjector<HelpSupportOptionDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public HelpSupportOptionDialog_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HelpSupportOptionDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HelpSupportOptionDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HelpSupportOptionDialog instance) {
    // The provider is asked again on every call, so each injected dialog gets whatever the
    // provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionDialog.viewModelFactory")
  public static void injectViewModelFactory(HelpSupportOptionDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
