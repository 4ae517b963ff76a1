/*
 * Dagger qualifier that marks the String binding used as the Stripe key.
 */
package com.welrivex.yourparkingspace.data.account.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class StripeKey
