/*
 * Builds AuthTokenMapper instances for Dagger: get() asks the stored TimeProvider provider for a
 * dependency on every call and hands it to newInstance, so each call constructs a new mapper.
 */
package com.welrivex.yourparkingspace.auth.data.api.mapper;

import com.welrivex.yourparkingspace.auth.domain.TimeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthTokenMapper_Factory implements Factory<AuthTokenMapper> {
  private final Provider<TimeProvider> timeProvider;

  public AuthTokenMapper_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public AuthTokenMapper get() {
    return newInstance(timeProvider.get());
  }

  public static AuthTokenMapper_Factory create(Provider<TimeProvider> timeProvider) {
    return new AuthTokenMapper_Factory(timeProvider);
  }

  /**
   * Static so a component that already holds a TimeProvider can construct the mapper directly,
   * without going through a provider.
   */
  public static AuthTokenMapper newInstance(TimeProvider timeProvider) {
    return new AuthTokenMapper(timeProvider);
  }
}
