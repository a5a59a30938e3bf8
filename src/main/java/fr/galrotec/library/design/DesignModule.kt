package fr.galrotec.library.design

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.design.manager.ColorProviderImpl

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DesignModule {
    /**
     * Binds ColorProviderImpl as the one app-wide ColorProvider instance.
     */
    @Provides
    @Singleton
    internal fun provideColorProvider(impl: ColorProviderImpl): ColorProvider {
        return impl
    }
}
