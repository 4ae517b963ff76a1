/*
 * Turns an OkHttp client and a base URL into a Retrofit implementation of RoktAPI whose calls
 * return RxJava 2 types and whose bodies are converted with Gson.
 */
package com.rokt.roktsdk.internal.dagger.singleton

import com.rokt.roktsdk.internal.api.RoktAPI
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModuleBuilder {
    /**
     * A new Retrofit instance is built on each call, and Retrofit rejects a base URL whose path
     * does not end in a slash.
     */
    fun createRoktApi(okHttpClient: OkHttpClient, baseUrl: String): RoktAPI {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(RoktAPI::class.java)
    }
}
