/*
 * Registers app-wide single instances for the consent feature with Hilt. It builds a consent
 * repository on DidomiHelper, then an init-consent use case on that repository, so the use case
 * receives the same repository singleton. It also declares two runtime qualifiers for a Didomi API
 * key and a notice id.
 */
package fr.galrotec.feature.cmp

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.domain.privacy.usecases.InitUserConsentUseCase
import fr.galrotec.feature.cmp.repository.UserConsentRepositoryImpl
import fr.galrotec.feature.cmp.usecase.InitUserConsentUseCaseImpl
import fr.galrotec.feature.cmp.util.DidomiHelper
import fr.galrotec.library.privacy.data.repository.UserConsentRepository

import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CMPModule {
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DidomiApiKey

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DidomiNoticeId

    @Provides
    @Singleton
    fun providesConsentUpdateRepository(
        didomiHelper: DidomiHelper
    ): UserConsentRepository {
        // This provider binds the concrete class to the UserConsentRepository interface, so code
        // injecting the interface gets this instance.
        return UserConsentRepositoryImpl(didomiHelper)
    }

    @Provides
    @Singleton
    fun providesInitUserConsentUseCase(
        userConsentRepository: UserConsentRepository
    ): InitUserConsentUseCase {
        return InitUserConsentUseCaseImpl(userConsentRepository)
    }
}
