/*
 * Builds AppFeedbackViewModel instances from a version name string, a user lookup, a feedback
 * submission use case and app state. get asks all four providers for a value in constructor order,
 * then hands the values to newInstance, which calls the constructor. Nothing is cached, so each
 * get yields a new view model. create and the public constructor build the same factory.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.usecase.SubmitAppFeedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppFeedbackViewModel_Factory implements Factory<AppFeedbackViewModel> {
  // This is a plain String provider, and its value is passed through unchanged as the first
  // constructor argument.
  private final Provider<String> versionNameProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<SubmitAppFeedback> submitAppFeedbackProvider;

  private final Provider<AppState> appStateProvider;

  public AppFeedbackViewModel_Factory(Provider<String> versionNameProvider,
      Provider<GetUser> getUserProvider, Provider<SubmitAppFeedback> submitAppFeedbackProvider,
      Provider<AppState> appStateProvider) {
    this.versionNameProvider = versionNameProvider;
    this.getUserProvider = getUserProvider;
    this.submitAppFeedbackProvider = submitAppFeedbackProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public AppFeedbackViewModel get() {
    // The providers are asked in the order version name, user, submit, app state. If one throws,
    // the providers after it are not asked and no view model is built.
    return newInstance(versionNameProvider.get(), getUserProvider.get(), submitAppFeedbackProvider.get(), appStateProvider.get());
  }

  public static AppFeedbackViewModel_Factory create(Provider<String> versionNameProvider,
      Provider<GetUser> getUserProvider, Provider<SubmitAppFeedback> submitAppFeedbackProvider,
      Provider<AppState> appStateProvider) {
    return new AppFeedbackViewModel_Factory(versionNameProvider, getUserProvider, submitAppFeedbackProvider, appStateProvider);
  }

  public static AppFeedbackViewModel newInstance(String versionName, GetUser getUser,
      SubmitAppFeedback submitAppFeedback, AppState appState) {
    return new AppFeedbackViewModel(versionName, getUser, submitAppFeedback, appState);
  }
}
