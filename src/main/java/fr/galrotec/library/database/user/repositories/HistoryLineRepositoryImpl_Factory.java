/*
 * Builds HistoryLineRepositoryImpl instances for Dagger. create wraps a HistoryLineDao provider,
 * and each get call asks that provider for a DAO and passes it to newInstance, which calls the
 * constructor. The private constructor leaves create as the only way to obtain a factory.
 */
package fr.galrotec.library.database.user.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.user.dao.HistoryLineDao;

@QualifierMetadata({})
@DaggerGenerated
@ScopeMetadata
public final class HistoryLineRepositoryImpl_Factory implements Factory<HistoryLineRepositoryImpl> {
  private final Provider<HistoryLineDao> historyLineDaoProvider;

  private HistoryLineRepositoryImpl_Factory(Provider<HistoryLineDao> historyLineDaoProvider) {
    this.historyLineDaoProvider = historyLineDaoProvider;
  }

  @Override
  public HistoryLineRepositoryImpl get() {
    // Nothing is cached: every call asks the provider again and builds a new repository.
    return newInstance(historyLineDaoProvider.get());
  }

  public static HistoryLineRepositoryImpl_Factory create(
      Provider<HistoryLineDao> historyLineDaoProvider) {
    return new HistoryLineRepositoryImpl_Factory(historyLineDaoProvider);
  }

  // Static, so code that already holds a DAO can build the repository without a provider.
  public static HistoryLineRepositoryImpl newInstance(HistoryLineDao historyLineDao) {
    return new HistoryLineRepositoryImpl(historyLineDao);
  }
}
