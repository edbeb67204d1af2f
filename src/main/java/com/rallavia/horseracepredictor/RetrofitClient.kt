/*
 * Builds one Retrofit-backed ApiService the first time instance is read, then reuses it, with
 * OkHttp logging and fixed timeouts.
 */
package com.rallavia.horseracepredictor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * The api.base.url system property overrides the default host; Retrofit rejects a base URL
     * whose path does not end in a slash.
     */
    private val BASE_URL = System.getProperty("api.base.url") ?: "https://api.horserace.example/"

    val instance: ApiService by lazy {
        // Logs requests and responses in Logcat
        val logging = HttpLoggingInterceptor().apply {
            // BODY level logs headers and full bodies of every request and response.
            level = HttpLoggingInterceptor.Level.BODY
        }

        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            // Explicit timeouts
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(ApiService::class.java)
    }
}
