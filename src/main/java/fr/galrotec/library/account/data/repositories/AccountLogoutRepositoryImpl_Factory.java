/*
 * Builds AccountLogoutRepositoryImpl objects from a provider of bookmark-station repositories and
 * a provider of bookmark repositories. The static create method wraps both providers in a factory,
 * and each get() asks both providers for a value and hands the pair to newInstance, which runs the
 * constructor. Nothing is fetched when the factory is created, only when get() runs.
 */
package fr.galrotec.library.account.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountLogoutRepositoryImpl_Factory implements Factory<AccountLogoutRepositoryImpl> {
  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  /**
   * Private, so create is the only way in; the providers are stored unchecked, so a null one only
   * fails, with a NullPointerException, once get() is called.
   */
  private AccountLogoutRepositoryImpl_Factory(
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public AccountLogoutRepositoryImpl get() {
    // Arguments are evaluated left to right, so the stations provider is asked first; if either
    // provider throws, no repository is built.
    return newInstance(bookmarkStationsRepositoryProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static AccountLogoutRepositoryImpl_Factory create(
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new AccountLogoutRepositoryImpl_Factory(bookmarkStationsRepositoryProvider, bookmarkRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories build the object directly; the two
   * parameter types differ, so swapping them fails to compile.
   */
  public static AccountLogoutRepositoryImpl newInstance(
      BookmarkStationsRepository bookmarkStationsRepository, BookmarkRepository bookmarkRepository) {
    return new AccountLogoutRepositoryImpl(bookmarkStationsRepository, bookmarkRepository);
  }
}
