/*
 * Supplies PlanRepositoryImpl instances to Dagger, wired from a plan file API, a file cache, a
 * maps assets API and a cached general plan descriptor DAO. The factory keeps the four providers
 * from create and resolves them only when get runs. get then feeds the four values into
 * newInstance, which is the one place the constructor is called.
 */
package fr.galrotec.library.plan.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AssetsGetMapsApi;
import fr.galrotec.library.core.repository.FileCache;
import fr.galrotec.library.database.user.dao.CachedGeneralPlanDescriptorDao;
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
public final class PlanRepositoryImpl_Factory implements Factory<PlanRepositoryImpl> {
  // Held unresolved until get; the other three provider fields follow the same rule.
  private final Provider<PlanFileApi> planFileApiProvider;

  private final Provider<FileCache> fileCacheProvider;

  private final Provider<AssetsGetMapsApi> assetsGetMapsApiProvider;

  private final Provider<CachedGeneralPlanDescriptorDao> cachedGeneralPlanDescriptorDaoProvider;

  // Private, leaving create as the only way in; it stores the providers and calls none of them.
  private PlanRepositoryImpl_Factory(Provider<PlanFileApi> planFileApiProvider,
      Provider<FileCache> fileCacheProvider, Provider<AssetsGetMapsApi> assetsGetMapsApiProvider,
      Provider<CachedGeneralPlanDescriptorDao> cachedGeneralPlanDescriptorDaoProvider) {
    this.planFileApiProvider = planFileApiProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.assetsGetMapsApiProvider = assetsGetMapsApiProvider;
    this.cachedGeneralPlanDescriptorDaoProvider = cachedGeneralPlanDescriptorDaoProvider;
  }

  // One provider lookup per dependency on each call, then a new repository, so two calls yield two
  // distinct objects unless the providers themselves return shared values.
  @Override
  public PlanRepositoryImpl get() {
    return newInstance(planFileApiProvider.get(), fileCacheProvider.get(), assetsGetMapsApiProvider.get(), cachedGeneralPlanDescriptorDaoProvider.get());
  }

  public static PlanRepositoryImpl_Factory create(Provider<PlanFileApi> planFileApiProvider,
      Provider<FileCache> fileCacheProvider,
      Provider<AssetsGetMapsApi> assetsGetMapsApiProvider,
      Provider<CachedGeneralPlanDescriptorDao> cachedGeneralPlanDescriptorDaoProvider) {
    return new PlanRepositoryImpl_Factory(planFileApiProvider, fileCacheProvider, assetsGetMapsApiProvider, cachedGeneralPlanDescriptorDaoProvider);
  }

  // Direct construction from already obtained dependencies; the parameter order mirrors the
  // PlanRepositoryImpl constructor it calls.
  public static PlanRepositoryImpl newInstance(PlanFileApi planFileApi, FileCache fileCache,
      AssetsGetMapsApi assetsGetMapsApi,
      CachedGeneralPlanDescriptorDao cachedGeneralPlanDescriptorDao) {
    return new PlanRepositoryImpl(planFileApi, fileCache, assetsGetMapsApi, cachedGeneralPlanDescriptorDao);
  }
}
