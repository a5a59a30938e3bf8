/*
 * Hilt module installed in the singleton component that binds each traffic use-case and repository
 * interface to its Impl class. Every binding is scoped Singleton, so all injection points in the
 * app share one instance of each implementation. Each Impl class must be constructible by Dagger
 * on its own, because Binds only maps an interface onto a type the graph can already build.
 */
package fr.galrotec.library.traffic.core.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.traffic.data.repository.TrafficSituationRepositoryImpl
import fr.galrotec.library.traffic.data.repository.TwitterThreadRepositoryImpl
import fr.galrotec.library.traffic.domain.repository.TrafficSituationRepository
import fr.galrotec.library.traffic.domain.repository.TwitterThreadRepository
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationDetailsFlowUseCase
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationDetailsUseCase
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationFlowUseCase
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationUseCase
import fr.galrotec.library.traffic.domain.usecase.GetTwitterThreadUseCase
import fr.galrotec.library.traffic.domain.usecase.impl.GetTrafficSituationDetailsFlowUseCaseImpl
import fr.galrotec.library.traffic.domain.usecase.impl.GetTrafficSituationDetailsUseCaseImpl
import fr.galrotec.library.traffic.domain.usecase.impl.GetTrafficSituationFlowUseCaseImpl
import fr.galrotec.library.traffic.domain.usecase.impl.GetTrafficSituationUseCaseImpl
import fr.galrotec.library.traffic.domain.usecase.impl.GetTwitterThreadUseCaseImpl
import javax.inject.Singleton

/**
 * The class is abstract because Binds methods have no body and Dagger generates the wiring.
 * Marking it internal keeps the module out of other modules' public API.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class TrafficDataModule {

    /**
     * Singleton here caches the bound instance. Without it, each injection would get a new use
     * case unless the Impl class is itself scoped.
     */
    @Singleton
    @Binds
    internal abstract fun bindGetTrafficSituationDetailsFlowUseCase(
        impl: GetTrafficSituationDetailsFlowUseCaseImpl,
    ): GetTrafficSituationDetailsFlowUseCase

    @Singleton
    @Binds
    internal abstract fun bindGetTrafficSituationDetailsUseCase(
        impl: GetTrafficSituationDetailsUseCaseImpl,
    ): GetTrafficSituationDetailsUseCase

    @Singleton
    @Binds
    internal abstract fun bindGetTrafficSituationFlowUseCase(
        impl: GetTrafficSituationFlowUseCaseImpl,
    ): GetTrafficSituationFlowUseCase

    @Singleton
    @Binds
    internal abstract fun bindGetTrafficSituationUseCase(
        impl: GetTrafficSituationUseCaseImpl,
    ): GetTrafficSituationUseCase

    @Singleton
    @Binds
    internal abstract fun bindGetTwitterThreadUseCase(
        impl: GetTwitterThreadUseCaseImpl,
    ): GetTwitterThreadUseCase

    /**
     * Repositories are bound in the same singleton graph, so any class in that component that asks
     * for these interfaces receives the shared Impl.
     */
    @Singleton
    @Binds
    internal abstract fun bindTrafficSituationRepository(
        impl: TrafficSituationRepositoryImpl,
    ): TrafficSituationRepository

    @Singleton
    @Binds
    internal abstract fun bindTwitterThreadRepository(
        impl: TwitterThreadRepositoryImpl,
    ): TwitterThreadRepository
}
