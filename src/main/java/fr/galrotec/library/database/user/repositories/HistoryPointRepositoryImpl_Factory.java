/*
 * Builds HistoryPointRepositoryImpl instances for Dagger. create wraps a HistoryPointDao provider,
 * and each get call takes a DAO from it and hands it to newInstance, which calls the constructor.
 * The scope metadata records javax.inject.Singleton for this binding.
 */
package fr.galrotec.library.database.user.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.user.dao.HistoryPointDao;

@QualifierMetadata({})
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class HistoryPointRepositoryImpl_Factory implements Factory<HistoryPointRepositoryImpl> {
  private final Provider<HistoryPointDao> historyPointDaoProvider;

  private HistoryPointRepositoryImpl_Factory(Provider<HistoryPointDao> historyPointDaoProvider) {
    this.historyPointDaoProvider = historyPointDaoProvider;
  }

  @Override
  public HistoryPointRepositoryImpl get() {
    // get itself keeps no instance; each call builds a new repository from a fresh provider call.
    return newInstance(historyPointDaoProvider.get());
  }

  public static HistoryPointRepositoryImpl_Factory create(
      Provider<HistoryPointDao> historyPointDaoProvider) {
    return new HistoryPointRepositoryImpl_Factory(historyPointDaoProvider);
  }

  // Static entry point for building the repository directly from a DAO.
  public static HistoryPointRepositoryImpl newInstance(HistoryPointDao historyPointDao) {
    return new HistoryPointRepositoryImpl(historyPointDao);
  }
}
