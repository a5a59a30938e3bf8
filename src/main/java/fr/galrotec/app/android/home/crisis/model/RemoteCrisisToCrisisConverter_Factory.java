/*
 * Creates RemoteCrisisToCrisisConverter objects for Dagger. Each converter gets a TimeRepository
 * pulled from the stored provider when get runs. The scope metadata is empty and get always calls
 * new, so every get builds a new converter. newInstance allows direct construction from an
 * existing TimeRepository.
 */
package fr.galrotec.app.android.home.crisis.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteCrisisToCrisisConverter_Factory implements Factory<RemoteCrisisToCrisisConverter> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  public RemoteCrisisToCrisisConverter_Factory(
      Provider<TimeRepository> timeRepositoryProvider) {
    // Only the provider is stored; the TimeRepository is not obtained until get runs.
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public RemoteCrisisToCrisisConverter get() {
    return newInstance(timeRepositoryProvider.get());
  }

  public static RemoteCrisisToCrisisConverter_Factory create(
      Provider<TimeRepository> timeRepositoryProvider) {
    return new RemoteCrisisToCrisisConverter_Factory(timeRepositoryProvider);
  }

  public static RemoteCrisisToCrisisConverter newInstance(TimeRepository timeRepository) {
    return new RemoteCrisisToCrisisConverter(timeRepository);
  }
}
