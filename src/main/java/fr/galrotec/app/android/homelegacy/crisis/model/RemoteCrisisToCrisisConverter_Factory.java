/*
 * Builds RemoteCrisisToCrisisConverter instances for the dependency graph from a TimeRepository
 * taken from its provider. The scope metadata is empty, so nothing is cached and each get call
 * constructs a fresh converter.
 */
package fr.galrotec.app.android.homelegacy.crisis.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteCrisisToCrisisConverter_Factory implements Factory<RemoteCrisisToCrisisConverter> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  private RemoteCrisisToCrisisConverter_Factory(Provider<TimeRepository> timeRepositoryProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public RemoteCrisisToCrisisConverter get() {
    // Pulls a TimeRepository on each call and delegates to newInstance, so both creation paths
    // share one constructor call.
    return newInstance(timeRepositoryProvider.get());
  }

  public static RemoteCrisisToCrisisConverter_Factory create(
      Provider<TimeRepository> timeRepositoryProvider) {
    return new RemoteCrisisToCrisisConverter_Factory(timeRepositoryProvider);
  }

  /**
   * Public and static so that a caller already holding a TimeRepository can build a converter
   * without a Provider.
   */
  public static RemoteCrisisToCrisisConverter newInstance(TimeRepository timeRepository) {
    return new RemoteCrisisToCrisisConverter(timeRepository);
  }
}
