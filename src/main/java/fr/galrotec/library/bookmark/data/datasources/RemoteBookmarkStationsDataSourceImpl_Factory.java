/*
 * Builds RemoteBookmarkStationsDataSourceImpl objects from four injected dependencies: the three
 * bookmark API clients (query, manage, retrieve-by-user) and a ColorProvider. create() only stores
 * the providers, so nothing is resolved until get() runs. get() then pulls one value from each
 * provider and hands them to newInstance(), the single place that calls the constructor. The
 * factory keeps no cache, so each get() returns a distinct object.
 */
package fr.galrotec.library.bookmark.data.datasources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.BookmarksManageTransitsBookmarksApi;
import fr.galrotec.library.api.bff.generated.apis.BookmarksQueryTransitsBookmarksApi;
import fr.galrotec.library.api.bff.generated.apis.BookmarksRetrieveTransitsBookmarksByUserApi;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteBookmarkStationsDataSourceImpl_Factory implements Factory<RemoteBookmarkStationsDataSourceImpl> {
  // Provider fields are final and set once by the private constructor, so the set of dependencies
  // cannot change after create().
  private final Provider<BookmarksQueryTransitsBookmarksApi> queryTransitBookmarksApiProvider;

  private final Provider<BookmarksManageTransitsBookmarksApi> manageTransitBookmarksApiProvider;

  private final Provider<BookmarksRetrieveTransitsBookmarksByUserApi> retrieveTransitBookmarksByUserApiProvider;

  private final Provider<ColorProvider> colorProvider;

  private RemoteBookmarkStationsDataSourceImpl_Factory(
      Provider<BookmarksQueryTransitsBookmarksApi> queryTransitBookmarksApiProvider,
      Provider<BookmarksManageTransitsBookmarksApi> manageTransitBookmarksApiProvider,
      Provider<BookmarksRetrieveTransitsBookmarksByUserApi> retrieveTransitBookmarksByUserApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.queryTransitBookmarksApiProvider = queryTransitBookmarksApiProvider;
    this.manageTransitBookmarksApiProvider = manageTransitBookmarksApiProvider;
    this.retrieveTransitBookmarksByUserApiProvider = retrieveTransitBookmarksByUserApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public RemoteBookmarkStationsDataSourceImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order query,
    // manage, retrieve, color; if one throws, the later ones are not called and no data source is
    // built.
    return newInstance(queryTransitBookmarksApiProvider.get(), manageTransitBookmarksApiProvider.get(), retrieveTransitBookmarksByUserApiProvider.get(), colorProvider.get());
  }

  public static RemoteBookmarkStationsDataSourceImpl_Factory create(
      Provider<BookmarksQueryTransitsBookmarksApi> queryTransitBookmarksApiProvider,
      Provider<BookmarksManageTransitsBookmarksApi> manageTransitBookmarksApiProvider,
      Provider<BookmarksRetrieveTransitsBookmarksByUserApi> retrieveTransitBookmarksByUserApiProvider,
      Provider<ColorProvider> colorProvider) {
    return new RemoteBookmarkStationsDataSourceImpl_Factory(queryTransitBookmarksApiProvider, manageTransitBookmarksApiProvider, retrieveTransitBookmarksByUserApiProvider, colorProvider);
  }

  // Static entry point for callers that already hold resolved dependencies, letting them build the
  // data source without any providers; the arguments reach the constructor in the same order.
  public static RemoteBookmarkStationsDataSourceImpl newInstance(
      BookmarksQueryTransitsBookmarksApi queryTransitBookmarksApi,
      BookmarksManageTransitsBookmarksApi manageTransitBookmarksApi,
      BookmarksRetrieveTransitsBookmarksByUserApi retrieveTransitBookmarksByUserApi,
      ColorProvider colorProvider) {
    return new RemoteBookmarkStationsDataSourceImpl(queryTransitBookmarksApi, manageTransitBookmarksApi, retrieveTransitBookmarksByUserApi, colorProvider);
  }
}
