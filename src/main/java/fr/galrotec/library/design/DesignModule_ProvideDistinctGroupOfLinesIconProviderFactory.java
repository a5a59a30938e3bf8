/*
 * Dagger factory that produces the GroupOfLinesDrawableProvider bound under the
 * DistinctGolDrawableProvider qualifier. It keeps the DesignModule and three Providers. get()
 * takes a Context, a ReferentialDao and a TransportIconManager from those Providers and hands
 * them, with the module, to the static provide method. That method calls the module and rejects a
 * null result. The static create method builds the factory from the same four inputs.
 */
package fr.galrotec.library.design;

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

/**
 * The Singleton scope is recorded here only as metadata; get() below does no caching of its own,
 * and each call runs the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.design.manager.DistinctGolDrawableProvider")
@DaggerGenerated
public final class DesignModule_ProvideDistinctGroupOfLinesIconProviderFactory implements Factory<GroupOfLinesDrawableProvider> {
  private final DesignModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ReferentialDao> daoProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  public DesignModule_ProvideDistinctGroupOfLinesIconProviderFactory(DesignModule module,
      Provider<Context> contextProvider, Provider<ReferentialDao> daoProvider,
      Provider<TransportIconManager> transportIconManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
  }

  @Override
  public GroupOfLinesDrawableProvider get() {
    // The three dependencies are taken from their Providers on every call, in argument order,
    // before the module method runs.
    return provideDistinctGroupOfLinesIconProvider(module, contextProvider.get(), daoProvider.get(), transportIconManagerProvider.get());
  }

  public static DesignModule_ProvideDistinctGroupOfLinesIconProviderFactory create(
      DesignModule module, Provider<Context> contextProvider, Provider<ReferentialDao> daoProvider,
      Provider<TransportIconManager> transportIconManagerProvider) {
    return new DesignModule_ProvideDistinctGroupOfLinesIconProviderFactory(module, contextProvider, daoProvider, transportIconManagerProvider);
  }

  public static GroupOfLinesDrawableProvider provideDistinctGroupOfLinesIconProvider(
      DesignModule instance, Context context, ReferentialDao dao,
      TransportIconManager transportIconManager) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null provider is never handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideDistinctGroupOfLinesIconProvider(context, dao, transportIconManager));
  }
}
