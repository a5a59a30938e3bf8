/*
 * Supplies StopPointProvider objects from a Context, a ReferentialDao, an IconRepository and a
 * TransportIconManager. get() resolves the four providers on each call and hands them to
 * newInstance in constructor order, so each call produces a new StopPointProvider. The empty scope
 * metadata means Dagger does not keep one instance behind this factory. create bundles the
 * providers for a component, and newInstance builds the object directly from ready dependencies.
 */
package fr.galrotec.feature.nextstops.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StopPointProvider_Factory implements Factory<StopPointProvider> {
  /**
   * Supplies a Context, the first constructor argument, unlike the Application taken by the
   * converter factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ReferentialDao> daoProvider;

  private final Provider<IconRepository> repositoryProvider;

  private final Provider<TransportIconManager> managerProvider;

  public StopPointProvider_Factory(Provider<Context> contextProvider,
      Provider<ReferentialDao> daoProvider, Provider<IconRepository> repositoryProvider,
      Provider<TransportIconManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public StopPointProvider get() {
    // All four providers are asked again on every call; any sharing of the DAO or managers comes
    // from their own bindings.
    return newInstance(contextProvider.get(), daoProvider.get(), repositoryProvider.get(), managerProvider.get());
  }

  public static StopPointProvider_Factory create(Provider<Context> contextProvider,
      Provider<ReferentialDao> daoProvider, Provider<IconRepository> repositoryProvider,
      Provider<TransportIconManager> managerProvider) {
    return new StopPointProvider_Factory(contextProvider, daoProvider, repositoryProvider, managerProvider);
  }

  public static StopPointProvider newInstance(Context context, ReferentialDao dao,
      IconRepository repository, TransportIconManager manager) {
    // Argument order must match the StopPointProvider constructor: context, dao, repository,
    // manager.
    return new StopPointProvider(context, dao, repository, manager);
  }
}
