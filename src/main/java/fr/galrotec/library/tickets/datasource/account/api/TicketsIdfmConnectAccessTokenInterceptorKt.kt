/*
 * Returns a copy of the request whose access_token header replaces any previous value.
 */
@file:JvmName("TicketsIdfmConnectAccessTokenInterceptorKt")

package fr.galrotec.library.tickets.datasource.account.api

import okhttp3.Request

internal fun Request.addAccessTokenHeaderForAccount(accessToken: String): Request =
    newBuilder().header("access_token", accessToken).build()
