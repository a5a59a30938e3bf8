/*
 * Builds BookmarkPointToHomeBookmarkConverter instances for Dagger from two providers, a Context
 * and a TravelTimeRepository. create only stores the providers. Each get call pulls a fresh value
 * from both and passes them to newInstance, so this factory caches no converter, and any sharing
 * depends on the providers themselves.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkPointToHomeBookmarkConverter_Factory implements Factory<BookmarkPointToHomeBookmarkConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<TravelTimeRepository> travelTimeRepositoryProvider;

  private BookmarkPointToHomeBookmarkConverter_Factory(Provider<Context> contextProvider,
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.travelTimeRepositoryProvider = travelTimeRepositoryProvider;
  }

  @Override
  public BookmarkPointToHomeBookmarkConverter get() {
    // Both providers are read on every call, in the constructor's argument order: context first,
    // then the travel-time repository.
    return newInstance(contextProvider.get(), travelTimeRepositoryProvider.get());
  }

  public static BookmarkPointToHomeBookmarkConverter_Factory create(
      Provider<Context> contextProvider, Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    return new BookmarkPointToHomeBookmarkConverter_Factory(contextProvider, travelTimeRepositoryProvider);
  }

  /**
   * Builds a converter from values the caller already holds, without going through the providers.
   */
  public static BookmarkPointToHomeBookmarkConverter newInstance(Context context,
      TravelTimeRepository travelTimeRepository) {
    return new BookmarkPointToHomeBookmarkConverter(context, travelTimeRepository);
  }
}
