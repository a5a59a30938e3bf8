/*
 * Hilt module in the singleton component that wires push support: requests for PushRepository
 * receive PushRepositoryImpl, and its FirebaseMessaging dependency comes from the nested provider.
 */
package fr.galrotec.feature.notification

import com.google.firebase.messaging.FirebaseMessaging
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.notification.repository.PushRepository
import fr.galrotec.feature.notification.repository.PushRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
public abstract class PushNotificationModule {
    @Binds
    internal abstract fun bindPushRepository(impl: PushRepositoryImpl): PushRepository

    @InstallIn(SingletonComponent::class)
    @Module
    internal object Modules {
        /**
         * Hands out FirebaseMessaging.getInstance(), the library's shared instance for the default
         * Firebase app.
         */
        @Provides
        @JvmName("provideFirebaseMessaging\$notification_prodRelease")
        internal fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()
    }
}
