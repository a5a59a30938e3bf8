/*
 * Supplies PlacePoisUseCaseImpl objects to Dagger from a coroutine context provider, a bookmark
 * repository, the GetPlacePoisUseCase and a PlaceMarkerViewBuilderProvider. create keeps a
 * provider for each, and get resolves them in that order and hands them to newInstance, which
 * calls the constructor, so each get builds a new use case.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.poi.usecases.GetPlacePoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.provider.PlaceMarkerViewBuilderProvider;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PlacePoisUseCaseImpl_Factory implements Factory<PlacePoisUseCaseImpl> {
  // Named like the other provider fields but typed as a Provider of CoroutineContextProvider; get
  // unwraps it once to obtain the CoroutineContextProvider object itself.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<GetPlacePoisUseCase> getPlacePoisUseCaseProvider;

  // When this is backed by PlaceMarkerViewBuilderProvider_Factory, each get here also produces a
  // new place marker builder provider.
  private final Provider<PlaceMarkerViewBuilderProvider> placeMarkerViewBuilderProvider;

  private PlacePoisUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<GetPlacePoisUseCase> getPlacePoisUseCaseProvider,
      Provider<PlaceMarkerViewBuilderProvider> placeMarkerViewBuilderProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.getPlacePoisUseCaseProvider = getPlacePoisUseCaseProvider;
    this.placeMarkerViewBuilderProvider = placeMarkerViewBuilderProvider;
  }

  @Override
  public PlacePoisUseCaseImpl get() {
    // Left-to-right evaluation resolves the coroutine context first and the marker builder
    // provider last; an exception from one provider stops the rest.
    return newInstance(coroutineContextProvider.get(), bookmarkRepositoryProvider.get(), getPlacePoisUseCaseProvider.get(), placeMarkerViewBuilderProvider.get());
  }

  // Stores the four providers without calling them.
  public static PlacePoisUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<GetPlacePoisUseCase> getPlacePoisUseCaseProvider,
      Provider<PlaceMarkerViewBuilderProvider> placeMarkerViewBuilderProvider) {
    return new PlacePoisUseCaseImpl_Factory(coroutineContextProvider, bookmarkRepositoryProvider, getPlacePoisUseCaseProvider, placeMarkerViewBuilderProvider);
  }

  // For callers that already hold all four dependencies.
  public static PlacePoisUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      BookmarkRepository bookmarkRepository, GetPlacePoisUseCase getPlacePoisUseCase,
      PlaceMarkerViewBuilderProvider placeMarkerViewBuilderProvider) {
    return new PlacePoisUseCaseImpl(coroutineContextProvider, bookmarkRepository, getPlacePoisUseCase, placeMarkerViewBuilderProvider);
  }
}
