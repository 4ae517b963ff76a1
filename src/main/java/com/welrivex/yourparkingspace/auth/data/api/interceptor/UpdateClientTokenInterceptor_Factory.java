/*
 * Creates an UpdateClientTokenInterceptor around a GetClientToken obtained from its provider, once
 * for every get call.
 */
package com.welrivex.yourparkingspace.auth.data.api.interceptor;

import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateClientTokenInterceptor_Factory implements Factory<UpdateClientTokenInterceptor> {
  private final Provider<GetClientToken> getClientTokenProvider;

  public UpdateClientTokenInterceptor_Factory(Provider<GetClientToken> getClientTokenProvider) {
    this.getClientTokenProvider = getClientTokenProvider;
  }

  @Override
  public UpdateClientTokenInterceptor get() {
    // Each call constructs a new interceptor, so this class never caches one; any reuse can only
    // come from whoever calls get.
    return newInstance(getClientTokenProvider.get());
  }

  public static UpdateClientTokenInterceptor_Factory create(
      Provider<GetClientToken> getClientTokenProvider) {
    return new UpdateClientTokenInterceptor_Factory(getClientTokenProvider);
  }

  public static UpdateClientTokenInterceptor newInstance(GetClientToken getClientToken) {
    // The GetClientToken is passed unchecked to the constructor.
    return new UpdateClientTokenInterceptor(getClientToken);
  }
}
