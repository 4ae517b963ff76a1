/*
 * Builds ReportSpaceProblemToZenDeskImpl objects for Dagger from two providers, one for ZendeskApi
 * and one for Context. get pulls one value from each provider and passes both to newInstance,
 * which constructs a new instance on every call. create only stores the providers, while
 * newInstance builds directly from values the caller already holds.
 */
package com.welrivex.yourparkingspace.data.zendesk.usecase;

import android.content.Context;

import com.welrivex.yourparkingspace.data.zendesk.api.ZendeskApi;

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
public final class ReportSpaceProblemToZenDeskImpl_Factory implements Factory<ReportSpaceProblemToZenDeskImpl> {
  private final Provider<ZendeskApi> zendeskApiProvider;

  private final Provider<Context> contextProvider;

  public ReportSpaceProblemToZenDeskImpl_Factory(Provider<ZendeskApi> zendeskApiProvider,
      Provider<Context> contextProvider) {
    this.zendeskApiProvider = zendeskApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportSpaceProblemToZenDeskImpl get() {
    // The providers are queried in argument order, ZendeskApi first and then Context, matching the
    // constructor's parameter order, and both are queried anew on every call.
    return newInstance(zendeskApiProvider.get(), contextProvider.get());
  }

  public static ReportSpaceProblemToZenDeskImpl_Factory create(
      Provider<ZendeskApi> zendeskApiProvider, Provider<Context> contextProvider) {
    return new ReportSpaceProblemToZenDeskImpl_Factory(zendeskApiProvider, contextProvider);
  }

  public static ReportSpaceProblemToZenDeskImpl newInstance(ZendeskApi zendeskApi,
      Context context) {
    return new ReportSpaceProblemToZenDeskImpl(zendeskApi, context);
  }
}
