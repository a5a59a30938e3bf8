/*
 * Turns the favorite service's success and failure callbacks into suspend functions for creating,
 * deleting, fetching, listing and updating favorites. It uses the same one-shot resume pattern as
 * the alert extensions.
 */
package com.calvevel.account.utils.extension

import com.calvevel.account.model.Favorite
import com.calvevel.account.service.favorite.IFavoriteService
import com.calvevel.account.utils.exception.SessionExpired
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Throws(SessionExpired::class, Exception::class)
suspend fun IFavoriteService.createFavorite( favorite: Favorite): Favorite
 = suspendCoroutine { continuation -> createFavorite(favorite, { continuation.resume(it)}, continuation::resumeWithException) }

@Throws(SessionExpired::class, Exception::class)
suspend fun IFavoriteService.deleteFavorite( favoriteId: String)
 = suspendCoroutine { continuation -> deleteFavorite(favoriteId, { continuation.resume(Unit)}, continuation::resumeWithException) }

@Throws(SessionExpired::class, Exception::class)
suspend fun IFavoriteService.fetchFavorite( favoriteId: String): Favorite
 = suspendCoroutine { continuation -> fetchFavorite(favoriteId, { continuation.resume(it)}, continuation::resumeWithException) }

@Throws(SessionExpired::class, Exception::class)
suspend fun IFavoriteService.fetchFavorites(): List<Favorite>
 = suspendCoroutine { continuation -> fetchFavorites({ continuation.resume(it)}, continuation::resumeWithException) }

@Throws(SessionExpired::class, Exception::class)
suspend fun IFavoriteService.updateFavorite( favorite: Favorite): Favorite
 = suspendCoroutine { continuation -> updateFavorite(favorite, { continuation.resume(it)}, continuation::resumeWithException) }
