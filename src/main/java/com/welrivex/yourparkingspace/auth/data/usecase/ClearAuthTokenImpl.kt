/*
 * Clears the store marked with the user-token qualifier lazily. The returned Completable calls
 * clear only when subscribed, then completes, or it errors if clear throws.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.usecase.ClearAuthToken

import io.reactivex.rxjava3.core.Completable

class ClearAuthTokenImpl(
  @UserToken
  private val userTokenStore: AuthTokenStore
) : ClearAuthToken {
  override fun execute(): Completable =
      Completable.fromCallable { userTokenStore.clear() }
}
