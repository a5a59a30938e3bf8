/*
 * Tells Dagger which implementation to inject for each traffic domain interface: repositories, use
 * cases, the tracker and the home refresh time flow. Every method is an abstract @Binds
 * declaration, so nothing here runs at runtime. The component reads these declarations and,
 * wherever a constructor or field asks for one of the interfaces, supplies the matching
 * implementation. Scope differs between bindings: one repository binding is singleton-scoped, and
 * the rest take whatever scope their implementation class declares. The home refresh flow is bound
 * under a qualifier, so consumers must ask for it with that qualifier.
 */
package fr.galrotec.data.traffic;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.data.traffic.analytics.TrafficTrackerImpl;
import fr.galrotec.data.traffic.repositories.TrafficLineAlertSituationsRepositoryImpl;
import fr.galrotec.data.traffic.repositories.TrafficLineAlertsRepositoryImpl;
import fr.galrotec.data.traffic.repositories.TrafficLineSituationsRepositoryImpl;
import fr.galrotec.data.traffic.usecases.CreateOrUpdateAlertUseCaseImpl;
import fr.galrotec.data.traffic.usecases.DeleteAlertUseCaseImpl;
import fr.galrotec.data.traffic.usecases.GetLineSituationHeaderUseCaseImpl;
import fr.galrotec.data.traffic.usecases.GetTrafficLineAlertDetailsByLineUseCaseImpl;
import fr.galrotec.data.traffic.usecases.GetTrafficLineAlertSituationsUseCaseImpl;
import fr.galrotec.data.traffic.usecases.GetTrafficLineAlertsUseCaseImpl;
import fr.galrotec.data.traffic.usecases.GetTrafficLineSituationDetailsUseCaseImpl;
import fr.galrotec.data.traffic.usecases.GetTrafficLineSituationsUseCaseImpl;
import fr.galrotec.domain.traffic.analytics.TrafficTracker;
import fr.galrotec.domain.traffic.repository.TrafficLineAlertSituationsRepository;
import fr.galrotec.domain.traffic.repository.TrafficLineAlertsRepository;
import fr.galrotec.domain.traffic.repository.TrafficLineSituationsRepository;
import fr.galrotec.domain.traffic.usecases.CreateOrUpdateAlertUseCase;
import fr.galrotec.domain.traffic.usecases.DeleteAlertUseCase;
import fr.galrotec.domain.traffic.usecases.GetLineSituationHeaderUseCase;
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertDetailsByLineUseCase;
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertSituationsUseCase;
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertsUseCase;
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationDetailsUseCase;
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationsUseCase;
import fr.galrotec.library.core.utils.RefreshTimeFlow;
import fr.galrotec.library.core.utils.TrafficHomeRefreshTimeFlow;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn({SingletonComponent.class})
public abstract class TrafficDataModule {
    
    // No scope annotation here, so whether consumers share one situations repository depends only
    // on the implementation class's own scope, not on this binding.
    @Binds
    @NotNull
    public abstract TrafficLineSituationsRepository bindTrafficLineSituationsRepository$traffic_prodRelease(@NotNull
    TrafficLineSituationsRepositoryImpl impl);
    
    // The only binding in this module marked @Singleton, so every consumer of the alerts
    // repository gets the same instance for the life of the singleton component. Removing the
    // annotation would let each injection site get its own instance, and alert state would no
    // longer be shared.
    @Binds
    @Singleton
    @NotNull
    public abstract TrafficLineAlertsRepository bindTrafficLineAlertsRepository$traffic_prodRelease(@NotNull
    TrafficLineAlertsRepositoryImpl impl);
    
    // Unscoped, like the situations repository above; sharing of the alert situations repository
    // depends on the implementation class.
    @Binds
    @NotNull
    public abstract TrafficLineAlertSituationsRepository bindTrafficLineAlertSituationsRepository$traffic_prodRelease(@NotNull
    TrafficLineAlertSituationsRepositoryImpl impl);
    
    // The use case bindings that follow map each domain use case interface to its data-layer
    // implementation one-to-one; each implementation must be constructor-injectable for Dagger to
    // build it.
    @Binds
    @NotNull
    public abstract DeleteAlertUseCase bindDeleteAlertUseCase$traffic_prodRelease(@NotNull
    DeleteAlertUseCaseImpl impl);
    
    @Binds
    @NotNull
    public abstract GetTrafficLineSituationsUseCase bindGetTrafficLineSituationsUseCase$traffic_prodRelease(@NotNull
    GetTrafficLineSituationsUseCaseImpl impl);
    
    @Binds
    @NotNull
    public abstract GetLineSituationHeaderUseCase bindGetLineSituationHeaderUseCase$traffic_prodRelease(@NotNull
    GetLineSituationHeaderUseCaseImpl impl);
    
    @Binds
    @NotNull
    public abstract GetTrafficLineSituationDetailsUseCase bindGetTrafficLineSituationDetailsUseCase$traffic_prodRelease(@NotNull
    GetTrafficLineSituationDetailsUseCaseImpl impl);
    
    @Binds
    @NotNull
    public abstract GetTrafficLineAlertSituationsUseCase bindGetTrafficLineAlertSituationsUseCase$traffic_prodRelease(@NotNull
    GetTrafficLineAlertSituationsUseCaseImpl impl);
    
    @Binds
    @NotNull
    public abstract GetTrafficLineAlertsUseCase bindGetTrafficLineAlertsUseCase$traffic_prodRelease(@NotNull
    GetTrafficLineAlertsUseCaseImpl impl);
    
    @Binds
    @NotNull
    public abstract GetTrafficLineAlertDetailsByLineUseCase bindGetTrafficLineAlertDetailsByLineUseCase$traffic_prodRelease(@NotNull
    GetTrafficLineAlertDetailsByLineUseCaseImpl impl);
    
    @Binds
    @NotNull
    public abstract CreateOrUpdateAlertUseCase bindCreateOrUpdateAlertUseCase$traffic_prodRelease(@NotNull
    CreateOrUpdateAlertUseCaseImpl impl);
    
    // Bound under the TrafficHomeRefreshTimeFlow qualifier, so a plain RefreshTimeFlow request is
    // not satisfied by this method; injection sites must carry the same qualifier. The
    // implementation lives in this package and is built through its no-argument factory.
    @Binds
    @TrafficHomeRefreshTimeFlow
    @NotNull
    public abstract RefreshTimeFlow bindTrafficHomeRefreshTimeFlow$traffic_prodRelease(@NotNull
    TrafficHomeRefreshTimeFlowImpl impl);
    
    // Supplies the tracker whose factory needs the analytics manager, the Piano manager and the
    // batch event wrapper, so those three must be bound elsewhere in the graph.
    @Binds
    @NotNull
    public abstract TrafficTracker bindTrafficTracker$traffic_prodRelease(@NotNull
    TrafficTrackerImpl impl);
    
    // The class only holds abstract declarations; this constructor does nothing beyond Object
    // initialisation.
    public TrafficDataModule() {
        super();
    }
}
