/*
 * Supplies SchedulesAccountAttributeUseCaseImpl instances to Dagger from four dependencies: a
 * CoroutineContextProvider, a BookmarkStationsRepository, an AppAuthRepository and a
 * BatchUserWrapper. create stores one provider for each. Each get call resolves all four in
 * constructor order and passes them to newInstance, which calls the constructor. This is the only
 * factory in its package whose metadata names a qualifier.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository;
import fr.galrotec.library.analytics.BatchUserWrapper;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * The qualifier metadata names BonjourAppAuth. This means a qualified binding, not an unqualified
 * one, must feed the dependency that carries that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class SchedulesAccountAttributeUseCaseImpl_Factory implements Factory<SchedulesAccountAttributeUseCaseImpl> {
  /**
   * The context provider is the first constructor argument, so it is resolved first.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * This is resolved second, and the repository type it provides comes from the bookmark stations
   * domain.
   */
  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  /**
   * This is resolved third. It is one of the dependencies that the BonjourAppAuth qualifier
   * metadata may apply to.
   */
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  /**
   * This is resolved last and is passed as the final constructor argument.
   */
  private final Provider<BatchUserWrapper> batchUserWrapperProvider;

  private SchedulesAccountAttributeUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.batchUserWrapperProvider = batchUserWrapperProvider;
  }

  @Override
  public SchedulesAccountAttributeUseCaseImpl get() {
    // All four providers are queried on each call in the fixed order context, stations repository,
    // auth repository, wrapper. Reordering the arguments would break compilation against
    // newInstance.
    return newInstance(coroutineContextProvider.get(), bookmarkStationsRepositoryProvider.get(), appAuthRepositoryProvider.get(), batchUserWrapperProvider.get());
  }

  /**
   * The constructor is private, so graph code builds the factory here with four providers in the
   * same order as the fields.
   */
  public static SchedulesAccountAttributeUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider) {
    return new SchedulesAccountAttributeUseCaseImpl_Factory(coroutineContextProvider, bookmarkStationsRepositoryProvider, appAuthRepositoryProvider, batchUserWrapperProvider);
  }

  /**
   * Takes already-resolved dependencies in the same four-argument order as the constructor, so it
   * can be used without providers.
   */
  public static SchedulesAccountAttributeUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarkStationsRepository bookmarkStationsRepository, AppAuthRepository appAuthRepository,
      BatchUserWrapper batchUserWrapper) {
    return new SchedulesAccountAttributeUseCaseImpl(coroutineContextProvider, bookmarkStationsRepository, appAuthRepository, batchUserWrapper);
  }
}
