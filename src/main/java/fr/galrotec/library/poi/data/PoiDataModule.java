/*
 * Tells Dagger which concrete class to supply whenever code in the singleton component asks for
 * one of the POI domain interfaces. Each abstract @Binds method maps a domain interface (a
 * repository, a use case or the station access data source) to its implementation and has no body.
 * Dagger builds each implementation through its injectable constructor, so the implementation's
 * own dependencies are resolved from the graph in turn. Only the remote config binding carries
 * @Singleton; the others are unscoped here, so unless an implementation class declares its own
 * scope, each injection gets a new instance.
 */
package fr.galrotec.library.poi.data;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.poi.datasource.StationAccessDataSource;
import fr.galrotec.domain.poi.repositories.DockingStationPoisRepository;
import fr.galrotec.domain.poi.repositories.MicromobilityPoisRepository;
import fr.galrotec.domain.poi.repositories.MicromobilityZonesRepository;
import fr.galrotec.domain.poi.repositories.PoiRemoteConfigRepository;
import fr.galrotec.domain.poi.repositories.PublicTransportPoisRepository;
import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository;
import fr.galrotec.domain.poi.usecases.GetFilteredDockingStationPoisUseCase;
import fr.galrotec.domain.poi.usecases.GetFilteredMicromobilityPoisUseCase;
import fr.galrotec.domain.poi.usecases.GetFilteredMicromobilityZonePoisUseCase;
import fr.galrotec.domain.poi.usecases.GetFilteredPublicTransportPoisUseCase;
import fr.galrotec.domain.poi.usecases.GetPlacePoisUseCase;
import fr.galrotec.domain.poi.usecases.GetStopAreaAccessPoisUseCase;
import fr.galrotec.library.poi.data.datasource.StationAccessDataSourceImpl;
import fr.galrotec.library.poi.data.repository.DockingStationPoisRepositoryImpl;
import fr.galrotec.library.poi.data.repository.MicromobilityPoisRepositoryImpl;
import fr.galrotec.library.poi.data.repository.MicromobilityZonesRepositoryImpl;
import fr.galrotec.library.poi.data.repository.PoiRemoteConfigRepositoryImpl;
import fr.galrotec.library.poi.data.repository.PublicTransportPoisRepositoryImpl;
import fr.galrotec.library.poi.data.repository.StopAreaAccessPoisRepositoryImpl;
import fr.galrotec.library.poi.data.usecase.GetFilteredDockingStationPoisUseCaseImpl;
import fr.galrotec.library.poi.data.usecase.GetFilteredMicromobilityPoisUseCaseImpl;
import fr.galrotec.library.poi.data.usecase.GetFilteredMicromobilityZonePoisUseCaseImpl;
import fr.galrotec.library.poi.data.usecase.GetFilteredPublicTransportPoisUseCaseImpl;
import fr.galrotec.library.poi.data.usecase.GetPlacePoisUseCaseImpl;
import fr.galrotec.library.poi.data.usecase.GetStopAreaAccessPoisUseCaseImpl;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@InstallIn(SingletonComponent.class)
@Module
public abstract class PoiDataModule {

    /**
     * The parameter type is the implementation to construct and the return type is the key that
     * consumers inject; the implementation must be assignable to the return type or the build
     * fails.
     */
    @Binds
    public abstract @NotNull MicromobilityZonesRepository bindMicromobilityZonesRepository$poi_data_release(
            @NotNull MicromobilityZonesRepositoryImpl repository
    );

    @Binds
    public abstract @NotNull GetFilteredMicromobilityZonePoisUseCase bindGetFilteredMicromobilityZonePoisUseCase$poi_data_release(
            @NotNull GetFilteredMicromobilityZonePoisUseCaseImpl useCaseImpl
    );

    @Binds
    public abstract @NotNull PublicTransportPoisRepository bindPublicTransportPoisRepository$poi_data_release(
            @NotNull PublicTransportPoisRepositoryImpl repositoryImpl
    );

    @Binds
    public abstract @NotNull GetFilteredPublicTransportPoisUseCase bindFilteredPublicTransportPoisUseCase$poi_data_release(
            @NotNull GetFilteredPublicTransportPoisUseCaseImpl useCaseImpl
    );

    @Binds
    public abstract @NotNull DockingStationPoisRepository bindDockingStationsPoisRepository$poi_data_release(
            @NotNull DockingStationPoisRepositoryImpl repositoryImpl
    );

    /**
     * Dagger matches a binding only by its parameter and return types, so the method name has no
     * effect on what is supplied.
     */
    @Binds
    public abstract @NotNull GetFilteredDockingStationPoisUseCase bindGetFilteredVelibStationPoisUseCase$poi_data_release(
            @NotNull GetFilteredDockingStationPoisUseCaseImpl useCaseImpl
    );

    @Binds
    public abstract @NotNull MicromobilityPoisRepository bindMicromobilityPoisRepository$poi_data_release(
            @NotNull MicromobilityPoisRepositoryImpl micromobilityPoisRepository
    );

    @Binds
    @Singleton
    public abstract @NotNull PoiRemoteConfigRepository bindAroundMeRemoteConfigRepository$poi_data_release(
            @NotNull PoiRemoteConfigRepositoryImpl poiRemoteConfigReader
    );

    @Binds
    public abstract @NotNull GetFilteredMicromobilityPoisUseCase bindGetFilteredMicromobilityPoisUseCase$poi_data_release(
            @NotNull GetFilteredMicromobilityPoisUseCaseImpl getFilteredMicromobilityPoisUseCase
    );

    @Binds
    public abstract @NotNull GetPlacePoisUseCase bindGetPlacePoisUseCase$poi_data_release(
            @NotNull GetPlacePoisUseCaseImpl getPlacePoisUseCase
    );

    /**
     * This binding must stay because StopAreaAccessPoisRepositoryImpl's constructor requires a
     * StationAccessDataSource; without it the graph would fail validation at build time.
     */
    @Binds
    public abstract @NotNull StationAccessDataSource bindStationAccessDataSource$poi_data_release(
            @NotNull StationAccessDataSourceImpl dataSource
    );

    @Binds
    public abstract @NotNull GetStopAreaAccessPoisUseCase bindGetStopAreaAccessPoisUseCase$poi_data_release(
            @NotNull GetStopAreaAccessPoisUseCaseImpl useCaseImpl
    );

    /**
     * Together with the data source binding above, this completes the chain from
     * StopAreaAccessPoisRepository to StopAreaAccessPoisRepositoryImpl, then to
     * StationAccessDataSourceImpl, and on to the rail stations accesses API.
     */
    @Binds
    public abstract @NotNull StopAreaAccessPoisRepository bindStopAreaAccessPoisRepository$poi_data_release(
            @NotNull StopAreaAccessPoisRepositoryImpl repositoryImpl
    );
}
