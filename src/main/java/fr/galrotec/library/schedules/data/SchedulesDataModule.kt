/*
 * Tells Hilt which internal implementation to supply wherever a schedules use case or repository
 * interface is injected, across the application-wide singleton component. Each @Binds method maps
 * its implementation parameter to its interface return type, so Dagger generates no body and each
 * implementation needs a binding of its own, such as an @Inject constructor. Bindings marked
 * @Singleton keep one instance for the component's lifetime, so any state those repositories hold
 * is seen by every consumer. Unscoped bindings take whatever scope the implementation class
 * declares, or a new instance per injection if it declares none.
 */
package fr.galrotec.library.schedules.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.domain.schedules.repositories.SchedulesLineRepository
import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository
import fr.galrotec.domain.schedules.repositories.SchedulesZoneDetailsRepository
import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository
import fr.galrotec.domain.schedules.repositories.StopPointRepository
import fr.galrotec.domain.schedules.usecases.GetSchedulesStationUseCase
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneDetailsUseCase
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneUseCase
import fr.galrotec.domain.schedules.usecases.GetStopPointDetailsUseCase
import fr.galrotec.domain.schedules.usecases.SchedulesLineDetailsUseCase
import fr.galrotec.domain.schedules.usecases.SchedulesNotifyStopPointUseCase
import fr.galrotec.domain.schedules.usecases.SchedulesUpdateLocationUseCase
import fr.galrotec.library.schedules.data.repositories.SchedulesLineRepositoryImpl
import fr.galrotec.library.schedules.data.repositories.SchedulesStationDetailsRepositoryImpl
import fr.galrotec.library.schedules.data.repositories.SchedulesZoneDetailsRepositoryImpl
import fr.galrotec.library.schedules.data.repositories.SchedulesZoneRepositoryImpl
import fr.galrotec.library.schedules.data.repositories.StopPointRepositoryImpl
import fr.galrotec.library.schedules.data.usecases.GetSchedulesStationUseCaseImpl
import fr.galrotec.library.schedules.data.usecases.GetSchedulesZoneDetailsUseCaseImpl
import fr.galrotec.library.schedules.data.usecases.GetSchedulesZoneUseCaseImpl
import fr.galrotec.library.schedules.data.usecases.GetStopPointDetailsUseCaseImpl
import fr.galrotec.library.schedules.data.usecases.SchedulesLineDetailsUseCaseImpl
import fr.galrotec.library.schedules.data.usecases.SchedulesNotifyStopPointUseCaseImpl
import fr.galrotec.library.schedules.data.usecases.SchedulesUpdateLocationUseCaseImpl

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
abstract class SchedulesDataModule {
    /**
     * Unscoped, like every use case binding here, so callers get a fresh
     * GetSchedulesStationUseCaseImpl unless that class is scoped itself.
     */
    @Binds
    internal abstract fun bindGetSchedulesStationUseCase(impl: GetSchedulesStationUseCaseImpl): GetSchedulesStationUseCase

    @Binds
    internal abstract fun bindGetSchedulesZoneUseCase(impl: GetSchedulesZoneUseCaseImpl): GetSchedulesZoneUseCase

    @Binds
    internal abstract fun bindGetStopAreaLocationDetailsUseCase(impl: GetSchedulesZoneDetailsUseCaseImpl): GetSchedulesZoneDetailsUseCase

    @Binds
    internal abstract fun bindGetStopPointDetailsUseCase(impl: GetStopPointDetailsUseCaseImpl): GetStopPointDetailsUseCase

    @Binds
    internal abstract fun bindSchedulesLineDetailsUseCase(impl: SchedulesLineDetailsUseCaseImpl): SchedulesLineDetailsUseCase

    @Binds
    internal abstract fun bindSchedulesLineRepository(impl: SchedulesLineRepositoryImpl): SchedulesLineRepository

    @Binds
    internal abstract fun bindSchedulesNotifyStopPointUseCase(impl: SchedulesNotifyStopPointUseCaseImpl): SchedulesNotifyStopPointUseCase

    /**
     * One SchedulesStationDetailsRepositoryImpl is shared by every use case that injects this
     * interface; removing the scope would give each its own copy and split any cached state.
     */
    @Singleton
    @Binds
    internal abstract fun bindSchedulesStationDetailsRepository(impl: SchedulesStationDetailsRepositoryImpl): SchedulesStationDetailsRepository

    @Binds
    internal abstract fun bindSchedulesUpdateLocationUseCase(impl: SchedulesUpdateLocationUseCaseImpl): SchedulesUpdateLocationUseCase

    /**
     * Scoped to the singleton component, so all consumers of the zone details repository reach the
     * same instance.
     */
    @Singleton
    @Binds
    internal abstract fun bindSchedulesZoneDetailsRepository(impl: SchedulesZoneDetailsRepositoryImpl): SchedulesZoneDetailsRepository

    /**
     * Same shared-instance rule as the other scoped repositories: one SchedulesZoneRepositoryImpl
     * per application component.
     */
    @Singleton
    @Binds
    internal abstract fun bindSchedulesZoneRepository(impl: SchedulesZoneRepositoryImpl): SchedulesZoneRepository

    /**
     * A single StopPointRepositoryImpl is shared, so stop-point state it keeps is visible to every
     * injecting class.
     */
    @Singleton
    @Binds
    internal abstract fun bindStopPointRepository(impl: StopPointRepositoryImpl): StopPointRepository
}
