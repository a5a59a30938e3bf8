/*
 * Query parameter and header names added by TicketsAccountClientInterceptor to each request.
 */
@file:JvmName("TicketsAccountClientInterceptorKt")

package fr.galrotec.library.tickets.datasource.account.api

const val KC_LOCALE = "kc_locale"

const val CLIENT_ID = "client_id"

const val CLIENT_SECRET = "client_secret"
