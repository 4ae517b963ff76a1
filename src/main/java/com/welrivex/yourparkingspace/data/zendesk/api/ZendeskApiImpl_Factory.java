/*
 * Builds ZendeskApiImpl objects for Dagger from a provider of Retrofit. get obtains a Retrofit
 * from the stored provider on each call and hands it to newInstance, which constructs a new
 * ZendeskApiImpl. create only wraps a provider, and newInstance builds directly from a Retrofit
 * already in hand.
 */
package com.welrivex.yourparkingspace.data.zendesk.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZendeskApiImpl_Factory implements Factory<ZendeskApiImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public ZendeskApiImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZendeskApiImpl get() {
    return newInstance(retrofitProvider.get());
  }

  public static ZendeskApiImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ZendeskApiImpl_Factory(retrofitProvider);
  }

  public static ZendeskApiImpl newInstance(Retrofit retrofit) {
    return new ZendeskApiImpl(retrofit);
  }
}
