/*
 * Gets the current FCM token by suspending on Firebase's token task; runCatching turns any
 * throwable, cancellation included, into a failed Result.
 */
package fr.galrotec.feature.notification.repository

import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

internal class PushRepositoryImpl @Inject constructor(
    private val firebaseMessaging: FirebaseMessaging
) : PushRepository {
    override suspend fun retrievePushToken(): Result<String> = runCatching { firebaseMessaging.token.await() }
}
