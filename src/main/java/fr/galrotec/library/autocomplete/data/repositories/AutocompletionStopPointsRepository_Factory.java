/*
 * Builds AutocompletionStopPointsRepository objects for Dagger from a single ReferentialDao
 * provider, which is resolved on every get() and not at creation.
 */
package fr.galrotec.library.autocomplete.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.referential.dao.ReferentialDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionStopPointsRepository_Factory implements Factory<AutocompletionStopPointsRepository> {
  private final Provider<ReferentialDao> daoProvider;

  public AutocompletionStopPointsRepository_Factory(Provider<ReferentialDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AutocompletionStopPointsRepository get() {
    // Each call returns a new repository; whether the dao is shared between them depends on how
    // the ReferentialDao provider is scoped.
    return newInstance(daoProvider.get());
  }

  public static AutocompletionStopPointsRepository_Factory create(
      Provider<ReferentialDao> daoProvider) {
    return new AutocompletionStopPointsRepository_Factory(daoProvider);
  }

  /**
   * Builds from an already-resolved dao, for callers that hold no provider.
   */
  public static AutocompletionStopPointsRepository newInstance(ReferentialDao dao) {
    return new AutocompletionStopPointsRepository(dao);
  }
}
