/*
 * Dagger factory for BookmarkPointToHomeBookmarkConverter, which needs an application Context and
 * a TravelTimeRepository. Both providers are stored at construction and read on every get, context
 * first and then repository, matching newInstance's parameter order. Each get call produces a new
 * converter. create is the static entry point that builds the factory, and newInstance skips the
 * providers for callers that already hold both dependencies.
 */
package fr.galrotec.app.android.home.bookmark.route.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkPointToHomeBookmarkConverter_Factory implements Factory<BookmarkPointToHomeBookmarkConverter> {
  /**
   * Supplies the Context that is handed to the converter as appContext.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<TravelTimeRepository> travelTimeRepositoryProvider;

  public BookmarkPointToHomeBookmarkConverter_Factory(Provider<Context> appContextProvider,
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.travelTimeRepositoryProvider = travelTimeRepositoryProvider;
  }

  @Override
  public BookmarkPointToHomeBookmarkConverter get() {
    return newInstance(appContextProvider.get(), travelTimeRepositoryProvider.get());
  }

  public static BookmarkPointToHomeBookmarkConverter_Factory create(
      Provider<Context> appContextProvider,
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    return new BookmarkPointToHomeBookmarkConverter_Factory(appContextProvider, travelTimeRepositoryProvider);
  }

  public static BookmarkPointToHomeBookmarkConverter newInstance(Context appContext,
      TravelTimeRepository travelTimeRepository) {
    return new BookmarkPointToHomeBookmarkConverter(appContext, travelTimeRepository);
  }
}
