/*
 * Maps each transit-domain interface to its data-layer implementation inside the singleton
 * component, so code that injects an interface receives the matching implementation. Each @Binds
 * method is abstract and is never invoked. The graph reads the return type as the bound type and
 * the single parameter as the implementation, which it must already know how to build. None of
 * these bindings carries its own scope annotation, so reuse follows the scope recorded on each
 * implementation.
 */
package fr.galrotec.data.transit;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class TransitDataModule {
    @NotNull()
    @Binds()
    @NextStopsRefreshTimeFlow
    public abstract fr.galrotec.library.core.utils.RefreshTimeFlow bindNextStopsRefreshTimeFlow$transit_release(@NotNull()
            fr.galrotec.data.transit.NextStopsRefreshTimeFlowImpl nextStopsRefreshTimeFlowImpl);
    
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.repositories.TransitZoneRepository bindTransitZoneRepository$transit_release(@NotNull()
            fr.galrotec.data.transit.repositories.TransitZoneRepositoryImpl transitZoneRepository);
    
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.repositories.TransitDetailsRepository bindTransitDetailsRepository$transit_release(@NotNull()
            fr.galrotec.data.transit.repositories.TransitDetailsRepositoryImpl transitDetailsRepository);
    
    /**
     * NextStopsRepositoryImpl records the singleton scope, so every injection of
     * NextStopsRepository shares one instance per component.
     */
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.repositories.NextStopsRepository bindNextStopsRepository$transit_release(@NotNull()
            fr.galrotec.data.transit.repositories.NextStopsRepositoryImpl nextStopsRepository);
    
    /**
     * This implementation is also the repository that NextStopsRefreshTimeFlowImpl is built from,
     * so the refresh-time flow and direct users of this interface both go through the same
     * binding.
     */
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.repositories.NextStopsRemoteConfigRepository bindNextStopsRemoteConfigRepository$transit_release(@NotNull()
            fr.galrotec.data.transit.repositories.NextStopsRemoteConfigRepositoryImpl nextStopsRemoteConfigRepository);
    
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.decoder.TransitIdDecoder bindTransitIdDecoder$transit_release(@NotNull()
            fr.galrotec.data.transit.decoder.TransitIdDecoderImpl transitIdDecoder);
    
    /**
     * TransitTrackerImpl records the singleton scope, so every injection of TransitTracker shares
     * one tracker.
     */
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.analytics.TransitTracker bindTransitTracker$transit_release(@NotNull()
            fr.galrotec.data.transit.analytics.TransitTrackerImpl transitTracker);
    
    /**
     * The use-case bindings that follow have implementations with no recorded scope, so each
     * injection gets a new use-case object.
     */
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.usecases.GetTransitZoneDetailsUseCase bindGetTransitZoneDetailsUseCase$transit_release(@NotNull()
            fr.galrotec.data.transit.usecases.GetTransitZoneDetailsUseCaseImpl getTransitZoneDetailsUseCase);
    
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.usecases.GetTransitDetailsUseCase bindGetTransitDetailsUseCase$transit_release(@NotNull()
            fr.galrotec.data.transit.usecases.GetTransitDetailsUseCaseImpl getTransitDetailsUseCase);
    
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.usecases.GetNextStopsViewUseCase bindGetNextStopsViewUseCase$transit_release(@NotNull()
            fr.galrotec.data.transit.usecases.GetNextStopsViewUseCaseImpl getNextStopsUseCase);
    
    @NotNull()
    @Binds()
    public abstract fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase bindBatchNextStopsPreviewUseCase$transit_release(@NotNull()
            fr.galrotec.data.transit.usecases.BatchNextStopsPreviewUseCaseImpl batchNextStopsPreviewUseCase);
}
