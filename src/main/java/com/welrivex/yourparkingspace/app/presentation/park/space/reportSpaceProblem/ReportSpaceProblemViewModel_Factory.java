/*
 * Creates ReportSpaceProblemViewModel instances from providers for the user lookup, the ZenDesk
 * problem-report use case and the app state. get() asks each provider once, in that order, and
 * hands the three values to newInstance, which builds a new view model every time. create is a
 * static alias for the constructor. newInstance serves callers that already hold the three values.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.data.zendesk.usecase.ReportSpaceProblemToZenDesk;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportSpaceProblemViewModel_Factory implements Factory<ReportSpaceProblemViewModel> {
  private final Provider<GetUser> getUserProvider;

  private final Provider<ReportSpaceProblemToZenDesk> reportSpaceProblemToZenDeskProvider;

  private final Provider<AppState> appStateProvider;

  public ReportSpaceProblemViewModel_Factory(Provider<GetUser> getUserProvider,
      Provider<ReportSpaceProblemToZenDesk> reportSpaceProblemToZenDeskProvider,
      Provider<AppState> appStateProvider) {
    this.getUserProvider = getUserProvider;
    this.reportSpaceProblemToZenDeskProvider = reportSpaceProblemToZenDeskProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public ReportSpaceProblemViewModel get() {
    // The argument order matches the parameters of newInstance, and all three types differ, so a
    // swap is a compile error rather than a silent mix-up. A throwing provider stops the call
    // before the later ones run.
    return newInstance(getUserProvider.get(), reportSpaceProblemToZenDeskProvider.get(), appStateProvider.get());
  }

  public static ReportSpaceProblemViewModel_Factory create(Provider<GetUser> getUserProvider,
      Provider<ReportSpaceProblemToZenDesk> reportSpaceProblemToZenDeskProvider,
      Provider<AppState> appStateProvider) {
    return new ReportSpaceProblemViewModel_Factory(getUserProvider, reportSpaceProblemToZenDeskProvider, appStateProvider);
  }

  public static ReportSpaceProblemViewModel newInstance(GetUser getUser,
      ReportSpaceProblemToZenDesk reportSpaceProblemToZenDesk, AppState appState) {
    return new ReportSpaceProblemViewModel(getUser, reportSpaceProblemToZenDesk, appState);
  }
}
