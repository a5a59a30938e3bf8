/*
 * Supplies GetSavedRouteModeOptionsUseCaseImpl instances to Dagger by pairing a coroutine context
 * provider with a saved route mode options repository provider. get() resolves both and constructs
 * a new use case through newInstance on every call.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.repository.SavedRouteModeOptionsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * The empty ScopeMetadata and QualifierMetadata record that the use case class has no scope
 * annotation and that none of its constructor parameters is qualified, so both dependencies are
 * matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSavedRouteModeOptionsUseCaseImpl_Factory implements Factory<GetSavedRouteModeOptionsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SavedRouteModeOptionsRepository> savedRouteModeOptionsRepositoryProvider;

  private GetSavedRouteModeOptionsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SavedRouteModeOptionsRepository> savedRouteModeOptionsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.savedRouteModeOptionsRepositoryProvider = savedRouteModeOptionsRepositoryProvider;
  }

  @Override
  public GetSavedRouteModeOptionsUseCaseImpl get() {
    // Context comes first and repository second because that is the constructor's parameter order.
    return newInstance(contextProvider.get(), savedRouteModeOptionsRepositoryProvider.get());
  }

  public static GetSavedRouteModeOptionsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SavedRouteModeOptionsRepository> savedRouteModeOptionsRepositoryProvider) {
    return new GetSavedRouteModeOptionsUseCaseImpl_Factory(contextProvider, savedRouteModeOptionsRepositoryProvider);
  }

  public static GetSavedRouteModeOptionsUseCaseImpl newInstance(CoroutineContextProvider context,
      SavedRouteModeOptionsRepository savedRouteModeOptionsRepository) {
    return new GetSavedRouteModeOptionsUseCaseImpl(context, savedRouteModeOptionsRepository);
  }
}
