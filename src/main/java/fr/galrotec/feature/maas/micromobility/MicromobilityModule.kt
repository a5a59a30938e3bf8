/*
 * Registers the micromobility safety-instruction dependencies: one stored "completed instructions
 * version" integer per vehicle type, and bindings from repository and use-case interfaces to their
 * implementations. The companion object builds concrete IntPreference values, while the abstract
 * @Binds methods only map interfaces to classes that Dagger constructs itself.
 */
package fr.galrotec.feature.maas.micromobility

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.maas.micromobility.instructions.data.repository.MicromobilityInstructionsRepositoryImpl
import fr.galrotec.feature.maas.micromobility.instructions.domain.repository.MicromobilityInstructionsRepository
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.CheckInstructionPreferenceUseCase
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.GetSlideshowUseCase
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.SaveInstructionPreferenceUseCase
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.impl.CheckInstructionPreferenceUseCaseImpl
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.impl.GetSlideshowUseCaseImpl
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.impl.SaveInstructionPreferenceUseCaseImpl
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class MicromobilityModule {

    companion object {
        /**
         * All three IntPreference bindings share one type, so the qualifier annotation is what
         * lets Dagger tell them apart. Each uses its own SharedPreferences key, so the versions
         * for scooters, bikes with lock and bikes without lock are stored separately, each created
         * with -1 as the third argument.
         */
        @Provides
        @KickscooterCompletedInstructionsVersion
        @Singleton
        fun provideCompletedInstructionsVersion(prefs: SharedPreferences): IntPreference =
            IntPreference(prefs, "completed_kick_scooter_safety_instructions_version", -1)

        @Provides
        @BicycleWithLockCompletedInstructionsVersion
        @Singleton
        fun provideBicycleWithLockCompletedInstructionsVersion(prefs: SharedPreferences): IntPreference =
            IntPreference(prefs, "completed_bicycle_with_lock_safety_instructions_version", -1)

        @Provides
        @BicycleWithoutLockCompletedInstructionsVersion
        @Singleton
        fun provideBicycleWithoutLockCompletedInstructionsVersion(prefs: SharedPreferences): IntPreference =
            IntPreference(prefs, "completed_bicycle_without_lock_safety_instructions_version", -1)
    }

    /**
     * Scoped to the singleton component, so every injection point shares one repository instance.
     */
    @Binds
    @Singleton
    internal abstract fun bindMicromobilityInstructionsRepository(
        impl: MicromobilityInstructionsRepositoryImpl,
    ): MicromobilityInstructionsRepository

    /**
     * This binding adds no scope of its own, so the use case is scoped only as its implementation
     * class declares.
     */
    @Binds
    internal abstract fun bindGetSlideshowUseCaseImpl(
        impl: GetSlideshowUseCaseImpl,
    ): GetSlideshowUseCase

    @Binds
    internal abstract fun bindGetInstructionPreferenceUseCaseImpl(
        impl: CheckInstructionPreferenceUseCaseImpl,
    ): CheckInstructionPreferenceUseCase

    @Binds
    internal abstract fun bindSaveInstructionPreferenceUseCaseImpl(
        impl: SaveInstructionPreferenceUseCaseImpl,
    ): SaveInstructionPreferenceUseCase
}
