/*
 * Maps each maas data interface, from repositories to use cases, onto its implementation class
 * within the app-wide SingletonComponent. Every method is an abstract @Binds declaration: the
 * container treats the parameter type as the source and the return type as the exposed interface.
 * None of these methods is ever called at runtime. A request for an interface is served by the
 * binding for its implementation, so that class's own constructor dependencies must also be
 * injectable.
 */
package fr.galrotec.library.maas.data.common.di;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.booking.micromobility.information.repositories.MicromobilityInformationRepository;
import fr.galrotec.domain.booking.micromobility.ride.repositories.RideElapsedTimeRepository;
import fr.galrotec.domain.booking.micromobility.ride.usecases.CheckPopupReminderUseCase;
import fr.galrotec.domain.booking.micromobility.ride.usecases.GetRideElapsedTimeUseCase;
import fr.galrotec.domain.booking.micromobility.ride.usecases.StartTimeFlowUseCase;
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl;
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCase;
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCaseImpl;
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOfferDataUseCase;
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase;
import fr.galrotec.library.maas.data.localdata.interactor.impl.GetLocalOfferDataUseCaseImpl;
import fr.galrotec.library.maas.data.localdata.interactor.impl.GetLocalOrderDataUseCaseImpl;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;
import fr.galrotec.library.maas.data.micromobility.information.repository.MicromobilityInformationRepositoryImpl;
import fr.galrotec.library.maas.data.micromobility.ride.repository.RideElapsedTimeRepositoryImpl;
import fr.galrotec.library.maas.data.micromobility.ride.usecase.CheckPopupReminderUseCaseImpl;
import fr.galrotec.library.maas.data.micromobility.ride.usecase.GetRideElapsedTimeUseCaseImpl;
import fr.galrotec.library.maas.data.micromobility.ride.usecase.StartTimeFlowUseCaseImpl;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Binds the maas data implementations to their interfaces.
 */
@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class MaasDataModule {
   // Singleton here means the local repository is created once per SingletonComponent, so every
   // consumer shares the same instance and any state it holds.
   @Binds
   @Singleton
   @NotNull
   public abstract MaasDataLocalRepository provideMaasDataLocalRepository$maas_data_prodRelease(@NotNull MaasDataLocalRepositoryImpl maasDataLocalRepositoryImpl);

   // This binding is unscoped, so each injection receives whatever the implementation's own
   // binding yields. That is a new object unless the implementation class declares a scope.
   @Binds
   @NotNull
   public abstract GetLocalOrderDataUseCase provideGetLocalOrderDataUseCase$maas_data_prodRelease(@NotNull GetLocalOrderDataUseCaseImpl getLocalOrderDataUseCaseImpl);

   @Binds
   @NotNull
   public abstract LogTimeoutUseCase provideLogTimeoutUseCase$maas_data_prodRelease(@NotNull LogTimeoutUseCaseImpl logTimeoutUseCaseImpl);

   @Binds
   @NotNull
   public abstract GetLocalOfferDataUseCase provideGetLocalOfferDataUseCase$maas_data_prodRelease(@NotNull GetLocalOfferDataUseCaseImpl getLocalOfferDataUseCaseImpl);

   // Despite the method name, this binds RideElapsedTimeRepository, and the Singleton scope keeps
   // it as one shared instance for the lifetime of the component.
   @Binds
   @Singleton
   @NotNull
   public abstract RideElapsedTimeRepository bindPopupReminderRepository$maas_data_prodRelease(@NotNull RideElapsedTimeRepositoryImpl rideElapsedTimeRepositoryImpl);

   @Binds
   @NotNull
   public abstract CheckPopupReminderUseCase bindCheckPopupReminderUseCase$maas_data_prodRelease(@NotNull CheckPopupReminderUseCaseImpl checkPopupReminderUseCaseImpl);

   // This binding is also unscoped. Deleting any of these methods leaves its interface unbound,
   // and the component then fails to build wherever that interface is injected.
   @Binds
   @NotNull
   public abstract MicromobilityInformationRepository provideMicromobilityInformationRepository$maas_data_prodRelease(@NotNull MicromobilityInformationRepositoryImpl micromobilityInformationRepositoryImpl);

   @Binds
   @NotNull
   public abstract GetRideElapsedTimeUseCase bindGetRideElapsedTimeUseCase$maas_data_prodRelease(@NotNull GetRideElapsedTimeUseCaseImpl getRideElapsedTimeUseCaseImpl);

   @Binds
   @NotNull
   public abstract StartTimeFlowUseCase bindStartTimeFlowUseCase$maas_data_prodRelease(@NotNull StartTimeFlowUseCaseImpl startTimeFlowUseCaseImpl);
}
