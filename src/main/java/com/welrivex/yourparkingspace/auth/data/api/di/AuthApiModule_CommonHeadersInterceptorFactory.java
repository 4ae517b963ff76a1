/*
 * Supplies a CommonHeadersInterceptor to Dagger by passing the injected version name string to
 * AuthApiModule.commonHeadersInterceptor. get() resolves the string from its provider on every
 * call and hands it to the static commonHeadersInterceptor method. That method can also be called
 * directly, and a null returned by the module method fails at once through
 * checkNotNullFromProvides.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.CommonHeadersInterceptor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_CommonHeadersInterceptorFactory implements Factory<CommonHeadersInterceptor> {
  private final AuthApiModule module;
  // The version name is not cached here; it is read from the provider each time an interceptor is
  // built.
  private final Provider<String> versionNameProvider;

  public AuthApiModule_CommonHeadersInterceptorFactory(AuthApiModule module, Provider<String> versionNameProvider) {
    this.module = module;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public CommonHeadersInterceptor get() {
    return commonHeadersInterceptor(module, versionNameProvider.get());
  }

  public static AuthApiModule_CommonHeadersInterceptorFactory create(AuthApiModule module, Provider<String> versionNameProvider) {
    return new AuthApiModule_CommonHeadersInterceptorFactory(module, versionNameProvider);
  }

  public static CommonHeadersInterceptor commonHeadersInterceptor(AuthApiModule instance, String versionName) {
    return Preconditions.checkNotNullFromProvides(instance.commonHeadersInterceptor(versionName));
  }
}
