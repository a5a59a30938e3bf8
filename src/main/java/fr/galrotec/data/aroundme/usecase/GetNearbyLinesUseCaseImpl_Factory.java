/*
 * Produces GetNearbyLinesUseCaseImpl objects for Dagger from three dependencies: a
 * CoroutineContextProvider, an AroundMeRemoteConfigRepository and a NearbyLinesRepository. The
 * factory keeps one provider for each. get() resolves all three in that order and passes them to
 * newInstance(), which calls the use case constructor and returns a new object each time. The same
 * three-part order runs through the constructor, create(), get() and newInstance(), and it must
 * match the use case constructor.
 */
package fr.galrotec.data.aroundme.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.AroundMeRemoteConfigRepository;
import fr.galrotec.domain.aroundme.repository.NearbyLinesRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetNearbyLinesUseCaseImpl_Factory implements Factory<GetNearbyLinesUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // This provider supplies the remote config repository, a separate dependency from the nearby
  // lines repository below; both reach the use case.
  private final Provider<AroundMeRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<NearbyLinesRepository> nearbyLinesRepositoryProvider;

  public GetNearbyLinesUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<NearbyLinesRepository> nearbyLinesRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.nearbyLinesRepositoryProvider = nearbyLinesRepositoryProvider;
  }

  @Override
  public GetNearbyLinesUseCaseImpl get() {
    // The arguments are evaluated left to right: the context provider, then remote config, then
    // nearby lines. A fresh use case is built from them on every call.
    return newInstance(coroutineContextProvider.get(), remoteConfigRepositoryProvider.get(), nearbyLinesRepositoryProvider.get());
  }

  public static GetNearbyLinesUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<NearbyLinesRepository> nearbyLinesRepositoryProvider) {
    return new GetNearbyLinesUseCaseImpl_Factory(coroutineContextProvider, remoteConfigRepositoryProvider, nearbyLinesRepositoryProvider);
  }

  // This is a static shortcut that lets callers build the use case from ready dependencies, for
  // example in tests, without going through any Provider.
  public static GetNearbyLinesUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeRemoteConfigRepository remoteConfigRepository,
      NearbyLinesRepository nearbyLinesRepository) {
    return new GetNearbyLinesUseCaseImpl(coroutineContextProvider, remoteConfigRepository, nearbyLinesRepository);
  }
}
