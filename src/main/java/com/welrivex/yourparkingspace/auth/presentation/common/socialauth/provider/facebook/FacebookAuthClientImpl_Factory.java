/*
 * Creates a FacebookAuthClientImpl from an Android Context. get() takes the Context from its
 * provider on every call and hands it to newInstance, which runs the constructor, so each get()
 * yields a new client object.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FacebookAuthClientImpl_Factory implements Factory<FacebookAuthClientImpl> {
  private final Provider<Context> contextProvider;

  public FacebookAuthClientImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookAuthClientImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FacebookAuthClientImpl_Factory create(Provider<Context> contextProvider) {
    return new FacebookAuthClientImpl_Factory(contextProvider);
  }

  public static FacebookAuthClientImpl newInstance(Context context) {
    return new FacebookAuthClientImpl(context);
  }
}
