/*
 * Gives Hilt two app-wide coroutine scopes, told apart by qualifier annotations: one on the main
 * dispatcher, one on the IO dispatcher.
 */
package fr.galrotec.library.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.di.annotation.ApplicationScope
import fr.galrotec.library.core.di.annotation.IOScope
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutinesModule {

    /**
     * Each scope uses a SupervisorJob, so one failing child coroutine does not cancel its siblings
     * or the scope.
     */
    @Singleton
    @Provides
    @ApplicationScope
    fun providesApplicationCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Singleton
    @Provides
    @IOScope
    fun providesIOCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
