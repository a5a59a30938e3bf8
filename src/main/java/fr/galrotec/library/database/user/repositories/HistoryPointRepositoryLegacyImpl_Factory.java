/*
 * Builds HistoryPointRepositoryLegacyImpl instances for Dagger from a HistoryPointDao supplied by
 * an injected provider. get resolves the DAO and passes it to newInstance, which calls the
 * constructor. The annotation records Singleton scope, yet get itself constructs a new repository
 * each time. Keeping a single instance is therefore the job of whatever wraps this factory in the
 * component.
 */
package fr.galrotec.library.database.user.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.user.dao.HistoryPointDao;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryPointRepositoryLegacyImpl_Factory implements Factory<HistoryPointRepositoryLegacyImpl> {
  private final Provider<HistoryPointDao> historyPointDaoProvider;

  public HistoryPointRepositoryLegacyImpl_Factory(Provider<HistoryPointDao> historyPointDaoProvider) {
    this.historyPointDaoProvider = historyPointDaoProvider;
  }

  @Override
  public HistoryPointRepositoryLegacyImpl get() {
    // The DAO is fetched at each get, not stored, so the factory depends only on the provider.
    return newInstance(historyPointDaoProvider.get());
  }

  public static HistoryPointRepositoryLegacyImpl_Factory create(
      Provider<HistoryPointDao> historyPointDaoProvider) {
    return new HistoryPointRepositoryLegacyImpl_Factory(historyPointDaoProvider);
  }

  public static HistoryPointRepositoryLegacyImpl newInstance(HistoryPointDao historyPointDao) {
    return new HistoryPointRepositoryLegacyImpl(historyPointDao);
  }
}
