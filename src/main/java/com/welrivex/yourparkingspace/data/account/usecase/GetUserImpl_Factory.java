/*
 * Builds GetUserImpl objects from an AccountApi and a MemoryCache. get reads both from their
 * providers on each call, AccountApi first, and hands them to newInstance; whether successive
 * GetUserImpl objects share one MemoryCache depends on what memoryCacheProvider returns, since
 * MemoryCache_Factory itself makes a new cache per get.
 */
package com.welrivex.yourparkingspace.data.account.usecase;

import com.welrivex.yourparkingspace.common.local.MemoryCache;
import com.welrivex.yourparkingspace.data.account.api.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUserImpl_Factory implements Factory<GetUserImpl> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  public GetUserImpl_Factory(Provider<AccountApi> accountApiProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    this.accountApiProvider = accountApiProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public GetUserImpl get() {
    return newInstance(accountApiProvider.get(), memoryCacheProvider.get());
  }

  public static GetUserImpl_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    return new GetUserImpl_Factory(accountApiProvider, memoryCacheProvider);
  }

  // Argument order follows the GetUserImpl constructor: AccountApi, then MemoryCache.
  public static GetUserImpl newInstance(AccountApi accountApi, MemoryCache memoryCache) {
    return new GetUserImpl(accountApi, memoryCache);
  }
}
