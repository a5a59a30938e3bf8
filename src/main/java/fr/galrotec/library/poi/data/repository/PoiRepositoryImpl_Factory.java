/*
 * Creates PoiRepositoryImpl from an Executor and a ReferentialDao, each taken from its own
 * provider. The Singleton scope metadata lets the component keep one repository. This class itself
 * caches nothing, so calling get() directly creates a new repository each time.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.referential.dao.ReferentialDao;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Singleton here is metadata for the component; the factory alone does not enforce single
 * instantiation.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiRepositoryImpl_Factory implements Factory<PoiRepositoryImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<ReferentialDao> referentialDaoProvider;

  public PoiRepositoryImpl_Factory(Provider<Executor> executorProvider,
      Provider<ReferentialDao> referentialDaoProvider) {
    this.executorProvider = executorProvider;
    this.referentialDaoProvider = referentialDaoProvider;
  }

  @Override
  public PoiRepositoryImpl get() {
    // The executor is resolved before the DAO, matching the constructor's parameter order.
    return newInstance(executorProvider.get(), referentialDaoProvider.get());
  }

  public static PoiRepositoryImpl_Factory create(Provider<Executor> executorProvider,
      Provider<ReferentialDao> referentialDaoProvider) {
    return new PoiRepositoryImpl_Factory(executorProvider, referentialDaoProvider);
  }

  // Takes both dependencies already built, for callers that bypass the providers.
  public static PoiRepositoryImpl newInstance(Executor executor, ReferentialDao referentialDao) {
    return new PoiRepositoryImpl(executor, referentialDao);
  }
}
