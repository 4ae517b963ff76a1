/*
 * Builds HelpSupportOptionViewModel instances for Dagger from a GetUser and an AuthTokenStore.
 * get() pulls one value from each stored provider and passes both to the static newInstance, which
 * only calls the constructor. create is a static equivalent of the constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HelpSupportOptionViewModel_Factory implements Factory<HelpSupportOptionViewModel> {
  private final Provider<GetUser> getUserProvider;

  private final Provider<AuthTokenStore> authTokenStoreProvider;

  public HelpSupportOptionViewModel_Factory(Provider<GetUser> getUserProvider,
      Provider<AuthTokenStore> authTokenStoreProvider) {
    this.getUserProvider = getUserProvider;
    this.authTokenStoreProvider = authTokenStoreProvider;
  }

  @Override
  public HelpSupportOptionViewModel get() {
    // Each call makes a new view model and asks both providers again, getUser first and then
    // authTokenStore.
    return newInstance(getUserProvider.get(), authTokenStoreProvider.get());
  }

  public static HelpSupportOptionViewModel_Factory create(Provider<GetUser> getUserProvider,
      Provider<AuthTokenStore> authTokenStoreProvider) {
    return new HelpSupportOptionViewModel_Factory(getUserProvider, authTokenStoreProvider);
  }

  public static HelpSupportOptionViewModel newInstance(GetUser getUser,
      AuthTokenStore authTokenStore) {
    return new HelpSupportOptionViewModel(getUser, authTokenStore);
  }
}
