/*
 * Provides the API interface by delegating to NetworkModuleBuilder with the given client and base
 * URL.
 */
package com.rokt.roktsdk.internal.dagger.singleton

import com.rokt.roktsdk.internal.api.RoktAPI
import okhttp3.OkHttpClient

class NetworkModule {
    fun provideRoktApi(okHttpClient: OkHttpClient, baseUrl: String): RoktAPI {
        return NetworkModuleBuilder.createRoktApi(okHttpClient, baseUrl)
    }
}
