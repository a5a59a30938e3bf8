/*
 * Dagger factory that builds an unscoped GetStopPointsDataUseCaseAPIXImpl from a ReferentialDao
 * and a TransportIconManager. get resolves both providers and passes them to newInstance, which
 * calls the constructor, so every call makes a new use case.
 */
package fr.galrotec.feature.nextstops.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.design.manager.TransportIconManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetStopPointsDataUseCaseAPIXImpl_Factory implements Factory<GetStopPointsDataUseCaseAPIXImpl> {
  private final Provider<ReferentialDao> daoProvider;

  private final Provider<TransportIconManager> managerProvider;

  public GetStopPointsDataUseCaseAPIXImpl_Factory(Provider<ReferentialDao> daoProvider,
      Provider<TransportIconManager> managerProvider) {
    this.daoProvider = daoProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public GetStopPointsDataUseCaseAPIXImpl get() {
    // The DAO comes first and the icon manager second, matching the constructor's parameter order.
    return newInstance(daoProvider.get(), managerProvider.get());
  }

  public static GetStopPointsDataUseCaseAPIXImpl_Factory create(
      Provider<ReferentialDao> daoProvider, Provider<TransportIconManager> managerProvider) {
    return new GetStopPointsDataUseCaseAPIXImpl_Factory(daoProvider, managerProvider);
  }

  // Static, so code that already holds the two dependencies can build the use case without a
  // factory or providers.
  public static GetStopPointsDataUseCaseAPIXImpl newInstance(ReferentialDao dao,
      TransportIconManager manager) {
    return new GetStopPointsDataUseCaseAPIXImpl(dao, manager);
  }
}
