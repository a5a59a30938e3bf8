/*
 * Hilt module, installed in the singleton component, that tells Dagger which implementation class
 * to use for each around-me use case, repository and tracker interface. Each abstract @Binds
 * method maps its parameter type to its return type. Dagger reads these methods at compile time
 * and never calls them. Injecting an interface later therefore resolves to the matching Impl,
 * whose own injectable constructor supplies its dependencies. The binding adds no scope, so any
 * sharing of instances comes from the Impl class itself.
 */
package fr.galrotec.data.aroundme;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.data.aroundme.analytics.AroundMeTrackerImpl;
import fr.galrotec.data.aroundme.repositories.AroundMeContentRepositoryImpl;
import fr.galrotec.data.aroundme.repositories.AroundMeMenuRepositoryImpl;
import fr.galrotec.data.aroundme.repositories.AroundMeRemoteConfigRepositoryImpl;
import fr.galrotec.data.aroundme.repositories.AroundMeResultsPoiRepositoryImpl;
import fr.galrotec.data.aroundme.repositories.AroundMeStationRepositoryImpl;
import fr.galrotec.data.aroundme.repositories.BusinessPoiDetailsRepositoryImpl;
import fr.galrotec.data.aroundme.repositories.DockingStationRepositoryImpl;
import fr.galrotec.data.aroundme.repositories.NearbyLinesRepositoryImpl;
import fr.galrotec.data.aroundme.usecases.AroundMeContentUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.GetAroundMeBusStationDetailsUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.GetAroundMeMenuUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.GetAroundMeRailStationDetailsUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.GetAroundMeResultsPoiUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.GetBusinessPoiDetailsUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.GetDevicePositionUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.GetDockingStationDetailsUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.GetNearbyLinesUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.ObserveAroundMeResultsPoiUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.ObserveBusinessPoiDetailsUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.RefreshAroundMeResultsPoiUseCaseImpl;
import fr.galrotec.data.aroundme.usecases.RefreshBusinessPoiDetailsUseCaseImpl;
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.repository.AroundMeContentRepository;
import fr.galrotec.domain.aroundme.repository.AroundMeMenuRepository;
import fr.galrotec.domain.aroundme.repository.AroundMeRemoteConfigRepository;
import fr.galrotec.domain.aroundme.repository.AroundMeResultsPoiRepository;
import fr.galrotec.domain.aroundme.repository.AroundMeStationRepository;
import fr.galrotec.domain.aroundme.repository.BusinessPoiDetailsRepository;
import fr.galrotec.domain.aroundme.repository.DockingStationRepository;
import fr.galrotec.domain.aroundme.repository.NearbyLinesRepository;
import fr.galrotec.domain.aroundme.usecase.AroundMeContentUseCase;
import fr.galrotec.domain.aroundme.usecase.GetAroundMeBusStationDetailsUseCase;
import fr.galrotec.domain.aroundme.usecase.GetAroundMeMenuUseCase;
import fr.galrotec.domain.aroundme.usecase.GetAroundMeRailStationDetailsUseCase;
import fr.galrotec.domain.aroundme.usecase.GetAroundMeResultsPoiUseCase;
import fr.galrotec.domain.aroundme.usecase.GetBusinessPoiDetailsUseCase;
import fr.galrotec.domain.aroundme.usecase.GetDevicePositionUseCase;
import fr.galrotec.domain.aroundme.usecase.GetDockingStationDetailsUseCase;
import fr.galrotec.domain.aroundme.usecase.GetNearbyLinesUseCase;
import fr.galrotec.domain.aroundme.usecase.ObserveAroundMeResultsPoiUseCase;
import fr.galrotec.domain.aroundme.usecase.ObserveBusinessPoiDetailsUseCase;
import fr.galrotec.domain.aroundme.usecase.RefreshAroundMeResultsPoiUseCase;
import fr.galrotec.domain.aroundme.usecase.RefreshBusinessPoiDetailsUseCase;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class AroundMeDataModule {
   // The $around_me_release suffix is Kotlin's mangling of an internal member for the around_me
   // module's release build, so these names are not meant to be called from other modules.
   @Binds
   @NotNull
   public abstract RefreshAroundMeResultsPoiUseCase bindRefreshAroundMeResultsPoiUseCaseImpl$around_me_release(@NotNull RefreshAroundMeResultsPoiUseCaseImpl useCase);

   // The parameter type must be a subtype of the return type; the parameter name is irrelevant to
   // Dagger.
   @Binds
   @NotNull
   public abstract RefreshBusinessPoiDetailsUseCase bindRefreshBusinessPoiDetailsUseCaseImpl$around_me_release(@NotNull RefreshBusinessPoiDetailsUseCaseImpl useCase);

   // Requesting ObserveAroundMeResultsPoiUseCase injects this Impl; the Impl can still be injected
   // directly under its own type.
   @Binds
   @NotNull
   public abstract ObserveAroundMeResultsPoiUseCase bindObserveAroundMeResultsPoiUseCase$around_me_release(@NotNull ObserveAroundMeResultsPoiUseCaseImpl useCase);

   @Binds
   @NotNull
   public abstract GetAroundMeResultsPoiUseCase bindGetAroundMeResultsPoiUseCase$around_me_release(@NotNull GetAroundMeResultsPoiUseCaseImpl useCase);

   // GetDevicePositionUseCase resolves here to GetDevicePositionUseCaseImpl, so swapping in
   // another implementation means changing only this parameter type.
   @Binds
   @NotNull
   public abstract GetDevicePositionUseCase bindGetDevicePositionUseCase$around_me_release(@NotNull GetDevicePositionUseCaseImpl useCase);

   @Binds
   @NotNull
   public abstract ObserveBusinessPoiDetailsUseCase bindObserveBusinessPoiDetailsUseCase$around_me_release(@NotNull ObserveBusinessPoiDetailsUseCaseImpl useCase);

   @Binds
   @NotNull
   public abstract GetBusinessPoiDetailsUseCase bindGetBusinessPoiDetailsUseCase$around_me_release(@NotNull GetBusinessPoiDetailsUseCaseImpl useCase);

   // The method name says GetAroundMeContent while the bound type is AroundMeContentUseCase;
   // Dagger keys on the types, so the name has no effect.
   @Binds
   @NotNull
   public abstract AroundMeContentUseCase bindGetAroundMeContentUseCase$around_me_release(@NotNull AroundMeContentUseCaseImpl useCase);

   // Rail and bus station details have separate interfaces and separate bindings, so each can be
   // given a different Impl.
   @Binds
   @NotNull
   public abstract GetAroundMeRailStationDetailsUseCase bindGetAroundMeRailStationDetailsUseCase$around_me_release(@NotNull GetAroundMeRailStationDetailsUseCaseImpl useCase);

   @Binds
   @NotNull
   public abstract GetAroundMeBusStationDetailsUseCase bindGetAroundMeBusStationDetailsUseCase$around_me_release(@NotNull GetAroundMeBusStationDetailsUseCaseImpl useCase);

   @Binds
   @NotNull
   public abstract GetDockingStationDetailsUseCase bindGetDockingStationDetailsUseCase$around_me_release(@NotNull GetDockingStationDetailsUseCaseImpl useCase);

   @Binds
   @NotNull
   public abstract GetAroundMeMenuUseCase bindGetAroundMeMenuUseCase$around_me_release(@NotNull GetAroundMeMenuUseCaseImpl useCase);

   @Binds
   @NotNull
   public abstract GetNearbyLinesUseCase bindGetNearbyLinesUseCase$around_me_release(@NotNull GetNearbyLinesUseCaseImpl useCase);

   // From here on, the module binds repositories and the tracker instead of use cases; the order
   // of the methods has no effect on resolution.
   @Binds
   @NotNull
   public abstract NearbyLinesRepository bindNearbyLinesRepository$around_me_release(@NotNull NearbyLinesRepositoryImpl impl);

   // AroundMeTracker is the only binding here that is neither a repository nor a use case; it
   // resolves to AroundMeTrackerImpl.
   @Binds
   @NotNull
   public abstract AroundMeTracker bindAroundMeTracker$around_me_release(@NotNull AroundMeTrackerImpl impl);

   @Binds
   @NotNull
   public abstract AroundMeStationRepository bindAroundMeStationRepository$around_me_release(@NotNull AroundMeStationRepositoryImpl impl);

   // Remote config access for this feature goes through AroundMeRemoteConfigRepositoryImpl
   // wherever the interface is injected.
   @Binds
   @NotNull
   public abstract AroundMeRemoteConfigRepository bindAroundMeRemoteConfigRepository$around_me_release(@NotNull AroundMeRemoteConfigRepositoryImpl impl);

   @Binds
   @NotNull
   public abstract AroundMeMenuRepository bindAroundMeMenuRepository$around_me_release(@NotNull AroundMeMenuRepositoryImpl aroundMeMenuRepositoryImpl);

   // Like every binding here, this one is unqualified, so it serves all injection points of
   // AroundMeResultsPoiRepository in the singleton component.
   @Binds
   @NotNull
   public abstract AroundMeResultsPoiRepository bindAroundMeResultsPoiRepository$around_me_release(@NotNull AroundMeResultsPoiRepositoryImpl poiRepositoryImpl);

   @Binds
   @NotNull
   public abstract AroundMeContentRepository bindAroundMeContentRepository$around_me_release(@NotNull AroundMeContentRepositoryImpl impl);

   // DockingStationRepository resolves to DockingStationRepositoryImpl. If that Impl needs a
   // dependency that has no binding, Dagger fails at compile time, not at run time.
   @Binds
   @NotNull
   public abstract DockingStationRepository bindDockingStationRepository$around_me_release(@NotNull DockingStationRepositoryImpl dockingStationRepositoryImpl);

   // This is the last binding; adding another interface to the feature means adding another
   // abstract @Binds method of the same shape here.
   @Binds
   @NotNull
   public abstract BusinessPoiDetailsRepository bindBusinessPoiDetailsRepository$around_me_release(@NotNull BusinessPoiDetailsRepositoryImpl impl);
}
