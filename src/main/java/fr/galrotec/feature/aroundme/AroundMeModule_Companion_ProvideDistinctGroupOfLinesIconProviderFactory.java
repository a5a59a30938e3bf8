/*
 * Supplies the GroupOfLinesDrawableProvider qualified as DistinctGolDrawableProvider, which
 * AroundMeModule.Companion builds from a Context, a ReferentialDao and a TransportIconManager. The
 * factory keeps three providers and resolves them only when get runs, in the order context, dao,
 * manager. It then hands the results to the static provide method, which rejects a null result.
 * The static method can also be called directly with ready-made instances, bypassing the
 * providers.
 */
package fr.galrotec.feature.aroundme;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.design.manager.TransportIconManager;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.design.manager.DistinctGolDrawableProvider")
@DaggerGenerated
public final class AroundMeModule_Companion_ProvideDistinctGroupOfLinesIconProviderFactory implements Factory<GroupOfLinesDrawableProvider> {
  /**
   * Providers rather than values are stored, so the dependencies are resolved lazily at each get
   * and not at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ReferentialDao> daoProvider;

  private final Provider<TransportIconManager> managerProvider;

  public AroundMeModule_Companion_ProvideDistinctGroupOfLinesIconProviderFactory(
      Provider<Context> contextProvider, Provider<ReferentialDao> daoProvider,
      Provider<TransportIconManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public GroupOfLinesDrawableProvider get() {
    // Each call asks all three providers again, then checks the built drawable provider for null.
    return provideDistinctGroupOfLinesIconProvider(contextProvider.get(), daoProvider.get(), managerProvider.get());
  }

  public static AroundMeModule_Companion_ProvideDistinctGroupOfLinesIconProviderFactory create(
      Provider<Context> contextProvider, Provider<ReferentialDao> daoProvider,
      Provider<TransportIconManager> managerProvider) {
    return new AroundMeModule_Companion_ProvideDistinctGroupOfLinesIconProviderFactory(contextProvider, daoProvider, managerProvider);
  }

  public static GroupOfLinesDrawableProvider provideDistinctGroupOfLinesIconProvider(
      Context context, ReferentialDao dao, TransportIconManager manager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AroundMeModule.Companion.provideDistinctGroupOfLinesIconProvider(context, dao, manager));
  }
}
