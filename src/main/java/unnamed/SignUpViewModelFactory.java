/*
 * Dagger factory for SignupSocialViewModel. get reads all four providers on every call and passes
 * the values to newInstance, which calls the view model constructor. create builds the factory
 * from the same four providers. newInstance can also be called directly with ready instances,
 * bypassing the providers.
 */
package unnamed;

import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial;
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser;
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignUpViewModelFactory implements Factory<SignupSocialViewModel>  {
  public final Provider<LoginWithSocial> loginWithSocialProvider;

  public final Provider<UpdateUser> updateUserProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<KeyWordStore> keywordProvider;

  public SignUpViewModelFactory(Provider<LoginWithSocial> loginWithSocialProvider,
      Provider<UpdateUser> updateUserProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<KeyWordStore> keywordProvider) {
    this.loginWithSocialProvider = loginWithSocialProvider;
    this.updateUserProvider = updateUserProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.keywordProvider = keywordProvider;
  }

  @Override
  public SignupSocialViewModel get() {
    // Every call yields a new view model; whether its dependencies are shared between calls
    // depends on how the providers are scoped.
    return newInstance(loginWithSocialProvider.get(), updateUserProvider.get(), dispatcherProvider.get(), keywordProvider.get());
  }

  public static SignUpViewModelFactory create(
      Provider<LoginWithSocial> loginWithSocialProvider, Provider<UpdateUser> updateUserProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<KeyWordStore> keywordProvider) {
    return new SignUpViewModelFactory(loginWithSocialProvider, updateUserProvider, dispatcherProvider, keywordProvider);
  }

  public static SignupSocialViewModel newInstance(LoginWithSocial loginWithSocial,
      UpdateUser updateUser, CoroutineDispatcher dispatcher, KeyWordStore keywordStore) {
    // Arguments must stay in the constructor's order: login use case, update use case, dispatcher,
    // keyword store.
    return new SignupSocialViewModel(loginWithSocial, updateUser, dispatcher, keywordStore);
  }
}
