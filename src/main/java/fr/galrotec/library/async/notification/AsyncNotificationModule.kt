/*
 * Provides the event repository and the push event hook as application-wide singletons. The
 * repository is constructed directly, while the hook is the MaasPushHookImpl that Hilt builds from
 * its injected constructor.
 */
package fr.galrotec.library.async.notification

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.async.notification.common.manager.EventHook
import fr.galrotec.library.async.notification.maas.manager.MaasPushHookImpl
import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository
import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepositoryImpl
import javax.inject.Singleton

/**
 * Provide implementation through Hilt
 */
@Module
@InstallIn(SingletonComponent::class)
object AsyncNotificationModule {

	@Singleton
	@Provides
	@JvmName("provideAsyncEventRepositoy\$async_notification_release")
	internal fun provideAsyncEventRepositoy(): AsyncMaasEventRepository = AsyncMaasEventRepositoryImpl()

	@Singleton
	@Provides
	@JvmName("provideMaasEventHook\$async_notification_release")
	internal fun provideMaasEventHook(impl: MaasPushHookImpl): EventHook {
		return impl
	}
}
