/*
 * Builds IsAroundMeBffMigrationEnabledUseCaseImpl objects for Dagger from a
 * CoroutineContextProvider and an AroundMeRemoteConfigRepository. The factory holds the two
 * providers given at construction. get() resolves the context provider and then the repository,
 * and hands both to newInstance(), which calls the use case constructor. A new use case is
 * returned on each call. The parameter order must stay in line with that constructor.
 */
package fr.galrotec.data.aroundme.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.AroundMeRemoteConfigRepository;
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
public final class IsAroundMeBffMigrationEnabledUseCaseImpl_Factory implements Factory<IsAroundMeBffMigrationEnabledUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Supplies the same AroundMeRemoteConfigRepository type that the nearby lines use case also
  // depends on. Whether both receive one shared instance depends on how the repository is bound.
  private final Provider<AroundMeRemoteConfigRepository> remoteConfigRepositoryProvider;

  public IsAroundMeBffMigrationEnabledUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public IsAroundMeBffMigrationEnabledUseCaseImpl get() {
    // Each request resolves both providers again and builds a separate use case from them.
    return newInstance(coroutineContextProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static IsAroundMeBffMigrationEnabledUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new IsAroundMeBffMigrationEnabledUseCaseImpl_Factory(coroutineContextProvider, remoteConfigRepositoryProvider);
  }

  public static IsAroundMeBffMigrationEnabledUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeRemoteConfigRepository remoteConfigRepository) {
    return new IsAroundMeBffMigrationEnabledUseCaseImpl(coroutineContextProvider, remoteConfigRepository);
  }
}
