/*
 * Builds MyDetailsViewModel instances from the GetUser and UpdateUser use cases and AppState.
 * create wraps the three providers into a factory that Dagger keeps. Each get call resolves them
 * in constructor order and forwards them to the static newInstance, which calls the constructor.
 * Each call produces a new view model.
 */
package com.welrivex.yourparkingspace.app.presentation.account.mydetails;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MyDetailsViewModel_Factory implements Factory<MyDetailsViewModel> {
  private final Provider<GetUser> getUserProvider;

  private final Provider<UpdateUser> updateUserProvider;

  private final Provider<AppState> appStateProvider;

  public MyDetailsViewModel_Factory(Provider<GetUser> getUserProvider,
      Provider<UpdateUser> updateUserProvider, Provider<AppState> appStateProvider) {
    this.getUserProvider = getUserProvider;
    this.updateUserProvider = updateUserProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public MyDetailsViewModel get() {
    // Providers are resolved left to right. If one throws, no view model is created, and the
    // exception reaches whoever requested it.
    return newInstance(getUserProvider.get(), updateUserProvider.get(), appStateProvider.get());
  }

  public static MyDetailsViewModel_Factory create(Provider<GetUser> getUserProvider,
      Provider<UpdateUser> updateUserProvider, Provider<AppState> appStateProvider) {
    return new MyDetailsViewModel_Factory(getUserProvider, updateUserProvider, appStateProvider);
  }

  public static MyDetailsViewModel newInstance(GetUser getUser, UpdateUser updateUser,
      AppState appState) {
    // Usable directly when the dependencies are already at hand. The argument order must stay in
    // step with the constructor.
    return new MyDetailsViewModel(getUser, updateUser, appState);
  }
}
