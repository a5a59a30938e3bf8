/*
 * Declares the suspend call that sends one match-activity request and returns the raw Retrofit
 * Response, with mode and version defaulted.
 */
package com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces

import android.os.Build

import retrofit2.Response

interface FetchMatchActivityNetwork {
    suspend fun fetch(
        appId: String,
        uuid: String,
        gnss: String,
        mode: String = "android",
        version: String = Build.VERSION.RELEASE ?: "",
        mnv: String
    ): Response<Unit>
}
