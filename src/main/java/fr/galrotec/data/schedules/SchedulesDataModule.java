/*
 * Maps each schedules domain interface to its data-layer implementation for the singleton
 * component: three repositories and four use cases. Each abstract method is only a binding. Dagger
 * takes the parameter type as the concrete class to build and the return type as the type callers
 * inject, so no body ever runs. Only the station details and zone repository bindings carry
 * @Singleton here. The other bindings take whatever scope their implementation class declares.
 */
package fr.galrotec.data.schedules;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.data.schedules.repositories.SchedulesLineRepositoryImpl;
import fr.galrotec.data.schedules.repositories.SchedulesStationDetailsRepositoryImpl;
import fr.galrotec.data.schedules.repositories.SchedulesZoneRepositoryImpl;
import fr.galrotec.data.schedules.usecases.GetSchedulesBusStationUseCaseImpl;
import fr.galrotec.data.schedules.usecases.GetSchedulesRailStationUseCaseImpl;
import fr.galrotec.data.schedules.usecases.GetSchedulesZoneUseCaseImpl;
import fr.galrotec.data.schedules.usecases.SchedulesLineDetailsUseCaseImpl;
import fr.galrotec.domain.schedules.repositories.SchedulesLineRepository;
import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository;
import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository;
import fr.galrotec.domain.schedules.usecases.GetSchedulesBusStationUseCase;
import fr.galrotec.domain.schedules.usecases.GetSchedulesRailStationUseCase;
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneUseCase;
import fr.galrotec.domain.schedules.usecases.SchedulesLineDetailsUseCase;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn({SingletonComponent.class})
public abstract class SchedulesDataModule {
   // Both the bus and the rail station use cases inject this repository, so @Singleton makes them
   // share one instance.
   @NotNull
   @Binds
   @Singleton
   public abstract SchedulesStationDetailsRepository bindSchedulesStationDetailsRepository$schedules_release(@NotNull SchedulesStationDetailsRepositoryImpl impl);

   // The zone use case receives this single shared instance.
   @NotNull
   @Binds
   @Singleton
   public abstract SchedulesZoneRepository bindSchedulesZoneRepository$schedules_release(@NotNull SchedulesZoneRepositoryImpl impl);

   // No scope here, and the line repository implementation declares none, so each injection builds
   // a new SchedulesLineRepositoryImpl.
   @NotNull
   @Binds
   public abstract SchedulesLineRepository bindSchedulesLineRepository$schedules_release(@NotNull SchedulesLineRepositoryImpl impl);

   // The rail and bus use-case implementations are themselves scoped javax.inject.Singleton, as
   // their factories record. So these unscoped bindings still resolve to one instance each.
   @NotNull
   @Binds
   public abstract GetSchedulesRailStationUseCase bindGetSchedulesRailStationUseCase$schedules_release(@NotNull GetSchedulesRailStationUseCaseImpl impl);

   @NotNull
   @Binds
   public abstract GetSchedulesBusStationUseCase bindGetSchedulesBusStationUseCase$schedules_release(@NotNull GetSchedulesBusStationUseCaseImpl impl);

   // The zone and line-details implementations have no scope on either side, so every injection
   // builds a fresh use case.
   @NotNull
   @Binds
   public abstract GetSchedulesZoneUseCase bindGetSchedulesZoneUseCase$schedules_release(@NotNull GetSchedulesZoneUseCaseImpl impl);

   @NotNull
   @Binds
   public abstract SchedulesLineDetailsUseCase bindSchedulesLineDetailsUseCase$schedules_release(@NotNull SchedulesLineDetailsUseCaseImpl impl);
}
