/*
 * Dagger Factory for GeofencingManager that holds one provider per constructor argument. On each
 * get() it resolves the last-arrival-area preference, the remote-config repository and the time
 * repository, in the constructor's parameter order, and builds the manager through newInstance.
 */
package fr.galrotec.library.geofencing.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.JsonPreference;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.geofencing.model.ArrivalArea;
import fr.galrotec.library.geofencing.repository.GeofencingRemoteConfigRepository;

/**
 * Empty ScopeMetadata makes the manager unscoped, so each get() builds a fresh GeofencingManager.
 * The qualifier entry selects the JsonPreference<ArrivalArea> bound under
 * GeofencingLastArrivalArea as the first argument.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.geofencing.GeofencingModule.GeofencingLastArrivalArea")
@DaggerGenerated
public final class GeofencingManager_Factory implements Factory<GeofencingManager> {
  private final Provider<JsonPreference<ArrivalArea>> lastArrivalAreaProvider;

  private final Provider<GeofencingRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private GeofencingManager_Factory(
      Provider<JsonPreference<ArrivalArea>> lastArrivalAreaProvider,
      Provider<GeofencingRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.lastArrivalAreaProvider = lastArrivalAreaProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public GeofencingManager get() {
    return newInstance(lastArrivalAreaProvider.get(), remoteConfigRepositoryProvider.get(), timeRepositoryProvider.get());
  }

  public static GeofencingManager_Factory create(
      Provider<JsonPreference<ArrivalArea>> lastArrivalAreaProvider,
      Provider<GeofencingRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new GeofencingManager_Factory(lastArrivalAreaProvider, remoteConfigRepositoryProvider, timeRepositoryProvider);
  }

  /**
   * Builds the manager from dependencies that are already resolved, bypassing the providers;
   * unlike the module-method factories, this path makes no null check on the result.
   */
  public static GeofencingManager newInstance(JsonPreference<ArrivalArea> lastArrivalArea,
      GeofencingRemoteConfigRepository remoteConfigRepository, TimeRepository timeRepository) {
    return new GeofencingManager(lastArrivalArea, remoteConfigRepository, timeRepository);
  }
}
