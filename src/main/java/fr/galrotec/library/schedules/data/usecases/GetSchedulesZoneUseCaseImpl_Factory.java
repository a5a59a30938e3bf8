/*
 * Creates GetSchedulesZoneUseCaseImpl objects from a single zone repository provider. The
 * constructor or the static create stores that provider, and get() resolves it on each call and
 * passes it to newInstance.
 */
package fr.galrotec.library.schedules.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository;

import javax.inject.Provider;

/**
 * No scope is recorded here, and get() returns a new instance with a newly resolved repository on
 * every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSchedulesZoneUseCaseImpl_Factory implements Factory<GetSchedulesZoneUseCaseImpl> {
  private final Provider<SchedulesZoneRepository> zoneRepositoryProvider;

  public GetSchedulesZoneUseCaseImpl_Factory(
      Provider<SchedulesZoneRepository> zoneRepositoryProvider) {
    // The provider is stored unchecked, so a null one only fails once get() calls it.
    this.zoneRepositoryProvider = zoneRepositoryProvider;
  }

  @Override
  public GetSchedulesZoneUseCaseImpl get() {
    return newInstance(zoneRepositoryProvider.get());
  }

  public static GetSchedulesZoneUseCaseImpl_Factory create(
      Provider<SchedulesZoneRepository> zoneRepositoryProvider) {
    return new GetSchedulesZoneUseCaseImpl_Factory(zoneRepositoryProvider);
  }

  public static GetSchedulesZoneUseCaseImpl newInstance(
      SchedulesZoneRepository zoneRepository) {
    return new GetSchedulesZoneUseCaseImpl(zoneRepository);
  }
}
