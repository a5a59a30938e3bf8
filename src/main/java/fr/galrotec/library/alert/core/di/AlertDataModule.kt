/*
 * Builds the singleton Hilt bindings for alerts. The line repository and the alert ID mapper are
 * each chosen by the ALERTS_USE_BFF feature flag, and the two use cases are bound to their
 * implementations. Each flag-based provider reads the flag on its first call, and @Singleton keeps
 * that choice for the rest of the component's life.
 */
package fr.galrotec.library.alert.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.alert.data.repository.AlertIdApixMapper
import fr.galrotec.library.alert.data.repository.AlertIdBffMapper
import fr.galrotec.library.alert.data.repository.AlertIdMapper
import fr.galrotec.library.alert.data.repository.AlertLineApixRepositoryImpl
import fr.galrotec.library.alert.data.repository.AlertLineBffRepositoryImpl
import fr.galrotec.library.alert.data.repository.AlertLineRepository
import fr.galrotec.library.alert.domain.usecase.GetAlertLineUseCase
import fr.galrotec.library.alert.domain.usecase.GetAlertLineUseCaseImpl
import fr.galrotec.library.alert.domain.usecase.GetLinesWithAlertingUseCase
import fr.galrotec.library.alert.domain.usecase.GetLinesWithAlertingUseCaseImpl
import fr.galrotec.library.core.featureflag.AcivMigrationFeatureFlag
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AlertDataModule {

    /**
     * Hilt constructs both repository implementations to fill the parameters, and the flag only
     * decides which one is returned.
     */
    @Provides
    @Singleton
    fun provideAlertLineRepository(
        alertLineBffRepository: AlertLineBffRepositoryImpl,
        alertLineApixRepository: AlertLineApixRepositoryImpl
    ): AlertLineRepository = if (FeatureFlagRuntimeBehavior.isFeatureEnabled(AcivMigrationFeatureFlag.ALERTS_USE_BFF)) {
        alertLineBffRepository
    } else {
        alertLineApixRepository
    }

    @Provides
    @Singleton
    fun provideAlertIdMapper(): AlertIdMapper = if (FeatureFlagRuntimeBehavior.isFeatureEnabled(AcivMigrationFeatureFlag.ALERTS_USE_BFF)) {
        AlertIdBffMapper()
    } else {
        AlertIdApixMapper()
    }

    /**
     * This provider has no scope, so the instance's lifetime follows however
     * GetAlertLineUseCaseImpl itself is bound.
     */
    @Provides
    fun provideGetAlertLineUseCase(
        getAlertLineUseCase: GetAlertLineUseCaseImpl
    ): GetAlertLineUseCase {
        return getAlertLineUseCase
    }

    @Provides
    fun provideGetLineAlertWithAlertingUseCase(
        getLinesWithAlertingUseCase: GetLinesWithAlertingUseCaseImpl
    ): GetLinesWithAlertingUseCase {
        return getLinesWithAlertingUseCase
    }
}
