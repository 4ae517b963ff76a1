/*
 * Dagger's members injector for SelectOptionDialog: it fills the dialog's viewModelFactory field
 * from a Provider. Dagger builds it through create, then calls injectMembers on the dialog, and
 * that call delegates to the static injectViewModelFactory.
 */
package com.welrivex.yourparkingspace.app.presentation.common.selectOption;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SelectOptionDialog_MembersInjector implements MembersInjector<SelectOptionDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SelectOptionDialog_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SelectOptionDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelectOptionDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectOptionDialog instance) {
    // get() runs on every injectMembers call, so each dialog gets whatever factory the provider
    // hands out at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog.viewModelFactory")
  public static void injectViewModelFactory(SelectOptionDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so SelectOptionDialog.viewModelFactory has to stay non-private
    // for this line to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
