/*
 * Creates a single NmgApi on the first read of apiService. It uses the NetworkConfig override host
 * if one is set, and otherwise a fixed default. Gson converts JSON.
 */
package com.tormevia.nmg.net

import android.content.pm.ApplicationInfo
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.firebase.worker.RequestInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    val apiService: NmgApi by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(NetworkConfig.hostOr("https://api.service-host.example"))
            .client(OkHttpClient.Builder().apply {
                addInterceptor(HttpLoggingInterceptor().apply {
                    // Debuggable builds log full request and response bodies. Other builds log
                    // nothing. The !! throws if the application instance is not yet set.
                    level = if ((NmgApplication.instance!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                        HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                })
                // Interceptors run in the order they were added, so logging sees each request
                // first.
                addInterceptor(RequestInterceptor(1))
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        retrofit.create(NmgApi::class.java)
    }
}
