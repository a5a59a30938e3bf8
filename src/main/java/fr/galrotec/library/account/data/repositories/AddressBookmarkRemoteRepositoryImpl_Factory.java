/*
 * Builds AddressBookmarkRemoteRepositoryImpl objects from three providers: a coroutine context
 * provider, an API for reading address bookmarks and an API for managing them. create stores the
 * three providers, and get() draws one value from each and passes them on to newInstance, which
 * calls the constructor in the same order. No value is cached between calls, so every get()
 * produces a separate repository built from whatever the providers return at that moment.
 */
package fr.galrotec.library.account.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.BookmarksGetAddressBookmarksApi;
import fr.galrotec.library.api.bff.generated.apis.BookmarksManageAddressBookmarksApi;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressBookmarkRemoteRepositoryImpl_Factory implements Factory<AddressBookmarkRemoteRepositoryImpl> {
  /**
   * Holds a provider of the CoroutineContextProvider itself, so get() unwraps two levels: this
   * provider yields the context provider handed to the repository.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarksGetAddressBookmarksApi> bookmarksGetAddressBookmarksApiProvider;

  private final Provider<BookmarksManageAddressBookmarksApi> bookmarksManageAddressBookmarksApiProvider;

  /**
   * Only reached through create; the providers are kept as given and not called here, so building
   * the factory never triggers API setup.
   */
  private AddressBookmarkRemoteRepositoryImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarksGetAddressBookmarksApi> bookmarksGetAddressBookmarksApiProvider,
      Provider<BookmarksManageAddressBookmarksApi> bookmarksManageAddressBookmarksApiProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarksGetAddressBookmarksApiProvider = bookmarksGetAddressBookmarksApiProvider;
    this.bookmarksManageAddressBookmarksApiProvider = bookmarksManageAddressBookmarksApiProvider;
  }

  @Override
  public AddressBookmarkRemoteRepositoryImpl get() {
    // Providers are queried in declaration order (context, read API, manage API); an exception
    // from any of them stops construction before the constructor runs.
    return newInstance(coroutineContextProvider.get(), bookmarksGetAddressBookmarksApiProvider.get(), bookmarksManageAddressBookmarksApiProvider.get());
  }

  public static AddressBookmarkRemoteRepositoryImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarksGetAddressBookmarksApi> bookmarksGetAddressBookmarksApiProvider,
      Provider<BookmarksManageAddressBookmarksApi> bookmarksManageAddressBookmarksApiProvider) {
    return new AddressBookmarkRemoteRepositoryImpl_Factory(coroutineContextProvider, bookmarksGetAddressBookmarksApiProvider, bookmarksManageAddressBookmarksApiProvider);
  }

  /**
   * Each parameter type occurs once, so passing the read and manage APIs in the wrong order is a
   * compile error rather than a silent swap.
   */
  public static AddressBookmarkRemoteRepositoryImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarksGetAddressBookmarksApi bookmarksGetAddressBookmarksApi,
      BookmarksManageAddressBookmarksApi bookmarksManageAddressBookmarksApi) {
    return new AddressBookmarkRemoteRepositoryImpl(coroutineContextProvider, bookmarksGetAddressBookmarksApi, bookmarksManageAddressBookmarksApi);
  }
}
