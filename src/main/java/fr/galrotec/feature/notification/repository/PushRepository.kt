package fr.galrotec.feature.notification.repository

interface PushRepository {
    /**
     * Kotlin suspend call yielding the push token, or a failed Result.
     */
    suspend fun retrievePushToken(): Result<String>
}
