package com.welrivex.yourparkingspace.common.di

import javax.inject.Qualifier

/**
 * Qualifies the merchant name shown on Google Pay sheets.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MerchantName
