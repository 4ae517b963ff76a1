/*
 * Dagger factory for DriverAccountViewModel, whose constructor takes an AuthTokenStore, a
 * CoroutineDispatcher and a Logout use case. get() reads each provider once per call and builds a
 * new view model through newInstance. create and the constructor only store the providers, so
 * nothing is resolved until get() runs.
 */
package com.welrivex.yourparkingspace.app.presentation.account.driver;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a DriverAccountViewModel from its three providers (the order of its constructor).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DriverAccountViewModel_Factory implements Factory<DriverAccountViewModel> {
  private final Provider<AuthTokenStore> userTokenStoreProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<Logout> logoutProvider;

  public DriverAccountViewModel_Factory(Provider<AuthTokenStore> userTokenStoreProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<Logout> logoutProvider) {
    this.userTokenStoreProvider = userTokenStoreProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public DriverAccountViewModel get() {
    // The arguments follow the view model's constructor order: token store, then dispatcher, then
    // logout. The three types differ, so passing them in another order would not compile.
    return newInstance(userTokenStoreProvider.get(), mainDispatcherProvider.get(), logoutProvider.get());
  }

  public static DriverAccountViewModel_Factory create(Provider<AuthTokenStore> userTokenStoreProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<Logout> logoutProvider) {
    return new DriverAccountViewModel_Factory(userTokenStoreProvider, mainDispatcherProvider, logoutProvider);
  }

  public static DriverAccountViewModel newInstance(AuthTokenStore userTokenStore,
      CoroutineDispatcher mainDispatcher, Logout logout) {
    return new DriverAccountViewModel(userTokenStore, mainDispatcher, logout);
  }
}
