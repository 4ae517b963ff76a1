/*
 * Creates a GoogleAuthClientImpl from an Android Context supplied by the injected provider. Each
 * get() reads the Context afresh and calls newInstance, which constructs a new client; newInstance
 * can also be called directly when a Context is already at hand.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GoogleAuthClientImpl_Factory implements Factory<GoogleAuthClientImpl> {
  private final Provider<Context> contextProvider;

  public GoogleAuthClientImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAuthClientImpl get() {
    return newInstance(contextProvider.get());
  }

  public static GoogleAuthClientImpl_Factory create(Provider<Context> contextProvider) {
    return new GoogleAuthClientImpl_Factory(contextProvider);
  }

  public static GoogleAuthClientImpl newInstance(Context context) {
    return new GoogleAuthClientImpl(context);
  }
}
