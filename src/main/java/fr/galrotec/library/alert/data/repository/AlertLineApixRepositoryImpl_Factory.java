/*
 * Builds AlertLineApixRepositoryImpl objects for Dagger from four dependencies, each held as a
 * Provider. The constructor or create() only stores the providers; get() resolves each one in
 * constructor order and passes the results to newInstance(), which calls the repository
 * constructor. Nothing is cached in this class, so every get() asks all four providers again and
 * returns a new repository.
 */
package fr.galrotec.library.alert.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.traffic.data.repository.AlertLinesRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AlertLineApixRepositoryImpl_Factory implements Factory<AlertLineApixRepositoryImpl> {
  /**
   * Providers are stored instead of the objects so that dependencies are resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AlertLinesRepository> alertLinesRepositoryProvider;

  private final Provider<AlertRepository> alertRepositoryProvider;

  private final Provider<ReferentialDao> referentialDaoProvider;

  @Override
  public AlertLineApixRepositoryImpl get() {
    return newInstance(coroutineContextProvider.get(), alertLinesRepositoryProvider.get(), alertRepositoryProvider.get(), referentialDaoProvider.get());
  }

  public AlertLineApixRepositoryImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AlertLinesRepository> alertLinesRepositoryProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<ReferentialDao> referentialDaoProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.alertLinesRepositoryProvider = alertLinesRepositoryProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.referentialDaoProvider = referentialDaoProvider;
  }

  /**
   * Returns a new factory on each call, unlike the dependency-free factories that share one holder
   * instance.
   */
  public static AlertLineApixRepositoryImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AlertLinesRepository> alertLinesRepositoryProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<ReferentialDao> referentialDaoProvider) {
    return new AlertLineApixRepositoryImpl_Factory(coroutineContextProvider, alertLinesRepositoryProvider, alertRepositoryProvider, referentialDaoProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the repository directly; the argument
   * order must match the repository constructor.
   */
  public static AlertLineApixRepositoryImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AlertLinesRepository alertLinesRepository, AlertRepository alertRepository,
      ReferentialDao referentialDao) {
    return new AlertLineApixRepositoryImpl(coroutineContextProvider, alertLinesRepository, alertRepository, referentialDao);
  }
}
