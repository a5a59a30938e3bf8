/*
 * Builds AlertPeriodEntityToUiModelConverter objects for Dagger from a referential DAO, a
 * group-of-lines drawable provider, a transport icon manager and an Executor. get() resolves the
 * four providers in that order and passes them to newInstance(), which calls the converter
 * constructor. The factory keeps no converter, so each get() creates a new one.
 */
package fr.galrotec.library.alert.domain.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.design.manager.TransportIconManager;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.design.manager.DistinctGolDrawableProvider")
@DaggerGenerated
public final class AlertPeriodEntityToUiModelConverter_Factory implements Factory<AlertPeriodEntityToUiModelConverter> {
  private final Provider<ReferentialDao> referentialDaoProvider;

  private final Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  /**
   * The converter receives whatever Executor the component binds; this factory neither chooses nor
   * creates one.
   */
  private final Provider<Executor> executorProvider;

  @Override
  public AlertPeriodEntityToUiModelConverter get() {
    // Providers are resolved here rather than in the constructor, so dependencies are created only
    // when a converter is requested.
    return newInstance(referentialDaoProvider.get(), groupOfLinesDrawableProvider.get(), transportIconManagerProvider.get(), executorProvider.get());
  }

  public AlertPeriodEntityToUiModelConverter_Factory(
      Provider<ReferentialDao> referentialDaoProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<Executor> executorProvider) {
    this.referentialDaoProvider = referentialDaoProvider;
    this.groupOfLinesDrawableProvider = groupOfLinesDrawableProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.executorProvider = executorProvider;
  }

  public static AlertPeriodEntityToUiModelConverter_Factory create(
      Provider<ReferentialDao> referentialDaoProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<Executor> executorProvider) {
    return new AlertPeriodEntityToUiModelConverter_Factory(referentialDaoProvider, groupOfLinesDrawableProvider, transportIconManagerProvider, executorProvider);
  }

  public static AlertPeriodEntityToUiModelConverter newInstance(ReferentialDao referentialDao,
      GroupOfLinesDrawableProvider groupOfLinesDrawableProvider,
      TransportIconManager transportIconManager, Executor executor) {
    return new AlertPeriodEntityToUiModelConverter(referentialDao, groupOfLinesDrawableProvider, transportIconManager, executor);
  }
}
