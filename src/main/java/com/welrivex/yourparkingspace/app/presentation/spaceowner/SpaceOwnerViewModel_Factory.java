/*
 * Builds SpaceOwnerViewModel from three providers: a token store, a coroutine dispatcher and a
 * logout use case. get asks each provider for a value on every call and passes the values in
 * constructor order through newInstance, so each call returns a new view model. The static create
 * and newInstance let callers build the factory or the view model without an instance.
 */
package com.welrivex.yourparkingspace.app.presentation.spaceowner;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
public final class SpaceOwnerViewModel_Factory implements Factory<SpaceOwnerViewModel> {
  private final Provider<AuthTokenStore> userTokenStoreProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<Logout> logoutUseCaseProvider;

  public SpaceOwnerViewModel_Factory(Provider<AuthTokenStore> userTokenStoreProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<Logout> logoutUseCaseProvider) {
    this.userTokenStoreProvider = userTokenStoreProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public SpaceOwnerViewModel get() {
    // Providers are asked in argument order, so any work they do in get runs for the store first,
    // then the dispatcher, then the use case.
    return newInstance(userTokenStoreProvider.get(), mainDispatcherProvider.get(), logoutUseCaseProvider.get());
  }

  public static SpaceOwnerViewModel_Factory create(Provider<AuthTokenStore> userTokenStoreProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<Logout> logoutUseCaseProvider) {
    return new SpaceOwnerViewModel_Factory(userTokenStoreProvider, mainDispatcherProvider, logoutUseCaseProvider);
  }

  public static SpaceOwnerViewModel newInstance(AuthTokenStore userTokenStore,
      CoroutineDispatcher mainDispatcher, Logout logoutUseCase) {
    return new SpaceOwnerViewModel(userTokenStore, mainDispatcher, logoutUseCase);
  }
}
