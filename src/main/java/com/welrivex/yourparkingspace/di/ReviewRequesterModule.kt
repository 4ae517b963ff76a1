/*
 * Binds AppReviewRequester to AppReviewRequesterImpl, which the graph must be able to build, and
 * adds no scope of its own.
 */
package com.welrivex.yourparkingspace.di

import com.welrivex.yourparkingspace.utils.AppReviewRequester
import com.welrivex.yourparkingspace.utils.AppReviewRequesterImpl
import dagger.Binds
import dagger.Module

@Module
abstract class ReviewRequesterModule {
    @Binds
    abstract fun appReviewRequester(impl: AppReviewRequesterImpl): AppReviewRequester
}
