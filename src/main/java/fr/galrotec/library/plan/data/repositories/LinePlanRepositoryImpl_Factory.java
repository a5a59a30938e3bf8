/*
 * Builds LinePlanRepositoryImpl objects for Dagger from four providers: a plan file API, a file
 * cache, a line-map assets API and a cached plan descriptor DAO. create only stores the providers;
 * get later pulls one value from each and passes them to newInstance, which calls the repository
 * constructor directly.
 */
package fr.galrotec.library.plan.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AssetsGetLineMapApi;
import fr.galrotec.library.core.repository.FileCache;
import fr.galrotec.library.database.user.dao.CachedPlanDescriptorDao;
import fr.galrotec.library.plan.data.datasources.PlanFileApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LinePlanRepositoryImpl_Factory implements Factory<LinePlanRepositoryImpl> {
  // None of these providers is read until get runs, so building the factory creates no dependency.
  private final Provider<PlanFileApi> planFileApiProvider;

  private final Provider<FileCache> fileCacheProvider;

  private final Provider<AssetsGetLineMapApi> assetsGetLineMapApiProvider;

  private final Provider<CachedPlanDescriptorDao> cachedPlanDescriptorDaoProvider;

  // Private, so callers obtain the factory only through create; nothing is resolved here.
  private LinePlanRepositoryImpl_Factory(Provider<PlanFileApi> planFileApiProvider,
      Provider<FileCache> fileCacheProvider,
      Provider<AssetsGetLineMapApi> assetsGetLineMapApiProvider,
      Provider<CachedPlanDescriptorDao> cachedPlanDescriptorDaoProvider) {
    this.planFileApiProvider = planFileApiProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.assetsGetLineMapApiProvider = assetsGetLineMapApiProvider;
    this.cachedPlanDescriptorDaoProvider = cachedPlanDescriptorDaoProvider;
  }

  // Every call asks each provider for a value and constructs a fresh repository, so the factory
  // itself holds no instance; Java evaluates the arguments left to right, fixing the order in
  // which the providers are queried.
  @Override
  public LinePlanRepositoryImpl get() {
    return newInstance(planFileApiProvider.get(), fileCacheProvider.get(), assetsGetLineMapApiProvider.get(), cachedPlanDescriptorDaoProvider.get());
  }

  public static LinePlanRepositoryImpl_Factory create(Provider<PlanFileApi> planFileApiProvider,
      Provider<FileCache> fileCacheProvider,
      Provider<AssetsGetLineMapApi> assetsGetLineMapApiProvider,
      Provider<CachedPlanDescriptorDao> cachedPlanDescriptorDaoProvider) {
    return new LinePlanRepositoryImpl_Factory(planFileApiProvider, fileCacheProvider, assetsGetLineMapApiProvider, cachedPlanDescriptorDaoProvider);
  }

  // Builds the repository straight from ready values, skipping the providers; arguments go through
  // in the constructor's own order.
  public static LinePlanRepositoryImpl newInstance(PlanFileApi planFileApi, FileCache fileCache,
      AssetsGetLineMapApi assetsGetLineMapApi, CachedPlanDescriptorDao cachedPlanDescriptorDao) {
    return new LinePlanRepositoryImpl(planFileApi, fileCache, assetsGetLineMapApi, cachedPlanDescriptorDao);
  }
}
