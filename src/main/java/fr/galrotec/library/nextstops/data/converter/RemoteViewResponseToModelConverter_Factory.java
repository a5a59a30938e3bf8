/*
 * Builds RemoteViewResponseToModelConverter objects from the same two dependencies as the preview
 * converter: a TimeRepository and a RemoteNextStopToNextStopRealTimeConverter. Providers stored by
 * create are resolved only when get runs, and then newInstance constructs the object.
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
public final class RemoteViewResponseToModelConverter_Factory implements Factory<RemoteViewResponseToModelConverter> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<RemoteNextStopToNextStopRealTimeConverter> converterProvider;

  public RemoteViewResponseToModelConverter_Factory(
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RemoteNextStopToNextStopRealTimeConverter> converterProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public RemoteViewResponseToModelConverter get() {
    // If the time repository provider throws, the converter provider is never queried and nothing
    // is built. Otherwise each call yields a fresh converter.
    return newInstance(timeRepositoryProvider.get(), converterProvider.get());
  }

  public static RemoteViewResponseToModelConverter_Factory create(
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RemoteNextStopToNextStopRealTimeConverter> converterProvider) {
    return new RemoteViewResponseToModelConverter_Factory(timeRepositoryProvider, converterProvider);
  }

  /**
   * Parameter order has to match the constructor: time repository first, then converter.
   */
  public static RemoteViewResponseToModelConverter newInstance(TimeRepository timeRepository,
      RemoteNextStopToNextStopRealTimeConverter converter) {
    return new RemoteViewResponseToModelConverter(timeRepository, converter);
  }
}
