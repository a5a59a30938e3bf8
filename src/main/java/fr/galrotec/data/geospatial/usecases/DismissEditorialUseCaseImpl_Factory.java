/*
 * Builds DismissEditorialUseCaseImpl objects from a coroutine context provider and an
 * EditorialConfigRepository, which is typed by the domain interface rather than a concrete class.
 * create wraps the two providers, and get resolves them and passes them to newInstance, which
 * calls the constructor. Both the scope and qualifier annotations are empty, so no scope is
 * recorded and neither dependency is qualified.
 */
package fr.galrotec.data.geospatial.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.geospatial.repository.EditorialConfigRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DismissEditorialUseCaseImpl_Factory implements Factory<DismissEditorialUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<EditorialConfigRepository> editorialConfigRepositoryProvider;

  private DismissEditorialUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EditorialConfigRepository> editorialConfigRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.editorialConfigRepositoryProvider = editorialConfigRepositoryProvider;
  }

  @Override
  public DismissEditorialUseCaseImpl get() {
    // Resolves both providers on every call, so each call yields a new use case holding whatever
    // repository the binding supplies at that moment.
    return newInstance(coroutineContextProvider.get(), editorialConfigRepositoryProvider.get());
  }

  public static DismissEditorialUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EditorialConfigRepository> editorialConfigRepositoryProvider) {
    return new DismissEditorialUseCaseImpl_Factory(coroutineContextProvider, editorialConfigRepositoryProvider);
  }

  public static DismissEditorialUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      EditorialConfigRepository editorialConfigRepository) {
    return new DismissEditorialUseCaseImpl(coroutineContextProvider, editorialConfigRepository);
  }
}
