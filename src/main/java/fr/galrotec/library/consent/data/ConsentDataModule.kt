/*
 * Hilt module for the singleton component. It binds the consent repository provider and both
 * audience-measure visitor use cases to their implementations. It exposes the domain consent
 * repository through that provider and supplies one shared BooleanPreference for the
 * audience-measure visitor flag.
 */
package fr.galrotec.library.consent.data

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.consent.repositories.DomainConsentRepository
import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.domain.consent.usecases.SetAudienceMeasureVisitorUseCase
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProviderImpl
import fr.galrotec.library.consent.data.usecases.GetAudienceMeasureVisitorUseCaseImpl
import fr.galrotec.library.consent.data.usecases.SetAudienceMeasureVisitorUseCaseImpl
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ConsentDataModule {

    @Binds
    internal abstract fun bindConsentRepositoryProvider(impl: ConsentRepositoryProviderImpl): ConsentRepositoryProvider

    @Binds
    internal abstract fun bindGetAudienceMeasureVisitorUseCaseProvider(impl: GetAudienceMeasureVisitorUseCaseImpl): GetAudienceMeasureVisitorUseCase

    @Binds
    internal abstract fun bindSetAudienceMeasureVisitorUseCaseProvider(impl: SetAudienceMeasureVisitorUseCaseImpl): SetAudienceMeasureVisitorUseCase

    /**
     * Lets the audience-measure visitor BooleanPreference be injected apart from any other
     * BooleanPreference binding.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AudienceMeasureVisitor

    companion object {
        /**
         * Unscoped, so each injection of DomainConsentRepository calls the provider's get() again.
         */
        @Provides
        @JvmName("bindDomainConsentRepositoryProvider\$consent_data_prodRelease")
        internal fun bindDomainConsentRepositoryProvider(impl: ConsentRepositoryProvider): DomainConsentRepository {
            return impl.get()
        }

        /**
         * Singleton-scoped, so every injection point shares one BooleanPreference over the
         * injected SharedPreferences, keyed audience_measure_visitor with true passed as its third
         * argument.
         */
        @Provides
        @Singleton
        @AudienceMeasureVisitor
        @JvmName("provideAudienceMeasureVisitor\$consent_data_prodRelease")
        internal fun provideAudienceMeasureVisitor(prefs: SharedPreferences): BooleanPreference =
            BooleanPreference(prefs, "audience_measure_visitor", true)
    }
}
