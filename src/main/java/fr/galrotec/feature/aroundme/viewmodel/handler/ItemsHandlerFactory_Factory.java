/*
 * Builds ItemsHandlerFactory objects from providers of TaskFactory, PoiRemoteConfigRepository and
 * TimeRepository. create() and the constructor store the providers, and get() reads each of them
 * once and forwards the three values to newInstance.
 */
package fr.galrotec.feature.aroundme.viewmodel.handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.PoiRemoteConfigRepository;
import fr.galrotec.feature.aroundme.repository.TaskFactory;
import fr.galrotec.library.core.repository.TimeRepository;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ItemsHandlerFactory_Factory implements Factory<ItemsHandlerFactory> {
  private final Provider<TaskFactory> taskFactoryProvider;

  private final Provider<PoiRemoteConfigRepository> poiRemoteConfigRepositoryProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  public ItemsHandlerFactory_Factory(Provider<TaskFactory> taskFactoryProvider,
      Provider<PoiRemoteConfigRepository> poiRemoteConfigRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.taskFactoryProvider = taskFactoryProvider;
    this.poiRemoteConfigRepositoryProvider = poiRemoteConfigRepositoryProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public ItemsHandlerFactory get() {
    // Each get() builds a new ItemsHandlerFactory. Whether its TaskFactory is shared with other
    // consumers depends on how taskFactoryProvider is scoped.
    return newInstance(taskFactoryProvider.get(), poiRemoteConfigRepositoryProvider.get(), timeRepositoryProvider.get());
  }

  public static ItemsHandlerFactory_Factory create(Provider<TaskFactory> taskFactoryProvider,
      Provider<PoiRemoteConfigRepository> poiRemoteConfigRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new ItemsHandlerFactory_Factory(taskFactoryProvider, poiRemoteConfigRepositoryProvider, timeRepositoryProvider);
  }

  /**
   * The values are passed positionally, so the order must match the ItemsHandlerFactory
   * constructor.
   */
  public static ItemsHandlerFactory newInstance(TaskFactory taskFactory,
      PoiRemoteConfigRepository poiRemoteConfigRepository, TimeRepository timeRepository) {
    return new ItemsHandlerFactory(taskFactory, poiRemoteConfigRepository, timeRepository);
  }
}
