/*
 * Suspends until the user service reports the user data, then returns the User on success or
 * rethrows the throwable passed to the failure callback.
 */
package com.calvevel.account.utils.extension

import com.calvevel.account.model.User
import com.calvevel.account.service.user.IUserService
import com.calvevel.account.utils.exception.MissingIdToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Throws(MissingIdToken::class, Exception::class)
suspend fun IUserService.fetchUserData(): User
 = suspendCoroutine { continuation -> fetchUserData({ continuation.resume(it)}, continuation::resumeWithException) }
