/*
 * Gives a MyDetailsFragment its ViewModelProvider.Factory for Dagger. injectMembers resolves the
 * held provider once per call and passes the result to the static injectViewModelFactory, which
 * assigns the fragment's field directly. Before injection, the field keeps its earlier value.
 */
package com.welrivex.yourparkingspace.app.presentation.account.mydetails;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyDetailsFragment_MembersInjector implements MembersInjector<MyDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyDetailsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MyDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyDetailsFragment instance) {
    // A fresh provider lookup on every call means that injecting the same fragment twice
    // overwrites the first factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.mydetails.MyDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(MyDetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field write. The field cannot be private, since this class reaches it from the same
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
