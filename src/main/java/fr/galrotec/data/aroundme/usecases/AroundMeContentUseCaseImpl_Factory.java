/*
 * Builds AroundMeContentUseCaseImpl objects for Dagger from three providers: a coroutine context
 * provider, a content repository and a device position repository. The constructor is private, so
 * create is the only way to get a factory that wraps the providers. get resolves each provider in
 * constructor order and passes the values to newInstance, which makes the real constructor call.
 * The factory caches nothing, so each get call returns a new use case. Whether the dependencies
 * inside are shared depends on how their own providers are bound.
 */
package fr.galrotec.data.aroundme.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.AroundMeContentRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.DevicePositionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeContentUseCaseImpl_Factory implements Factory<AroundMeContentUseCaseImpl> {
  /**
   * Each provider is stored unresolved, so every get call asks the binding again instead of
   * reusing a value fixed when the factory was created.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AroundMeContentRepository> aroundMeContentRepository;

  private final Provider<DevicePositionRepository> devicePositionRepository;

  private AroundMeContentUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeContentRepository> aroundMeContentRepository,
      Provider<DevicePositionRepository> devicePositionRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.aroundMeContentRepository = aroundMeContentRepository;
    this.devicePositionRepository = devicePositionRepository;
  }

  @Override
  public AroundMeContentUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), aroundMeContentRepository.get(), devicePositionRepository.get());
  }

  public static AroundMeContentUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeContentRepository> aroundMeContentRepository,
      Provider<DevicePositionRepository> devicePositionRepository) {
    return new AroundMeContentUseCaseImpl_Factory(coroutineContextProvider, aroundMeContentRepository, devicePositionRepository);
  }

  /**
   * Static, so code that already holds resolved dependencies can build the use case without
   * providers; its parameter order mirrors the use case constructor.
   */
  public static AroundMeContentUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeContentRepository aroundMeContentRepository,
      DevicePositionRepository devicePositionRepository) {
    return new AroundMeContentUseCaseImpl(coroutineContextProvider, aroundMeContentRepository, devicePositionRepository);
  }
}
