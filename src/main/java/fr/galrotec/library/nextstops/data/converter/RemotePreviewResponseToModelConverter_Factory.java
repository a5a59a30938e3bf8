/*
 * Builds RemotePreviewResponseToModelConverter objects from a TimeRepository and a
 * RemoteNextStopToNextStopRealTimeConverter. create keeps both providers without resolving them,
 * and get resolves them and passes the values to newInstance, which calls the constructor.
 */
package fr.galrotec.library.nextstops.data.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemotePreviewResponseToModelConverter_Factory implements Factory<RemotePreviewResponseToModelConverter> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<RemoteNextStopToNextStopRealTimeConverter> converterProvider;

  public RemotePreviewResponseToModelConverter_Factory(
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RemoteNextStopToNextStopRealTimeConverter> converterProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public RemotePreviewResponseToModelConverter get() {
    // Arguments are evaluated left to right, so the time repository is fetched before the
    // converter; a new object is built on every call, with no caching.
    return newInstance(timeRepositoryProvider.get(), converterProvider.get());
  }

  public static RemotePreviewResponseToModelConverter_Factory create(
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RemoteNextStopToNextStopRealTimeConverter> converterProvider) {
    return new RemotePreviewResponseToModelConverter_Factory(timeRepositoryProvider, converterProvider);
  }

  /**
   * Takes already resolved dependencies, so code that holds concrete objects can build the
   * converter without any providers.
   */
  public static RemotePreviewResponseToModelConverter newInstance(
      TimeRepository timeRepository,
      RemoteNextStopToNextStopRealTimeConverter converter) {
    return new RemotePreviewResponseToModelConverter(timeRepository, converter);
  }
}
