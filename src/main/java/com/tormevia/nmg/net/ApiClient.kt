package com.tormevia.nmg.net

import com.tormevia.nmg.firebase.worker.RequestInterceptor
import converter.JsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object ApiClient {
    /**
     * Built once, on first access. Interceptors run in the order they are added, so the logger
     * records each request before RequestInterceptor(1) changes it.
     */
    val apiService: ApiService by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.service-host.example")
            .client(OkHttpClient.Builder().apply {
                addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                addInterceptor(RequestInterceptor(1))
            }.build())
            .addConverterFactory(JsonConverterFactory.create())
            .build()

        retrofit.create(ApiService::class.java)
    }
}
