/*
 * Dagger factory for the GroupOfLinesDrawableProvider bound under the GroupedBusGolProvider
 * qualifier. It holds the DesignModule plus Providers for a Context, a ReferentialDao and a
 * TransportIconManager. get() resolves all three and passes them to the static provide method,
 * which calls the module and rejects a null result. The static create builds the factory, and the
 * static provide method can invoke the module directly without a factory instance.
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
 * ScopeMetadata has no value, which marks this binding as unscoped; nothing here keeps the result
 * between calls.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.design.manager.GroupedBusGolProvider")
@DaggerGenerated
public final class DesignModule_ProvideGroupOfLinesDrawableProviderFactory implements Factory<GroupOfLinesDrawableProvider> {
  private final DesignModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ReferentialDao> daoProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  public DesignModule_ProvideGroupOfLinesDrawableProviderFactory(DesignModule module,
      Provider<Context> contextProvider, Provider<ReferentialDao> daoProvider,
      Provider<TransportIconManager> transportIconManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
  }

  @Override
  public GroupOfLinesDrawableProvider get() {
    // Each get() fetches fresh values from all three Providers and then asks the module for a new
    // provider built from them.
    return provideGroupOfLinesDrawableProvider(module, contextProvider.get(), daoProvider.get(), transportIconManagerProvider.get());
  }

  public static DesignModule_ProvideGroupOfLinesDrawableProviderFactory create(DesignModule module,
      Provider<Context> contextProvider, Provider<ReferentialDao> daoProvider,
      Provider<TransportIconManager> transportIconManagerProvider) {
    return new DesignModule_ProvideGroupOfLinesDrawableProviderFactory(module, contextProvider, daoProvider, transportIconManagerProvider);
  }

  public static GroupOfLinesDrawableProvider provideGroupOfLinesDrawableProvider(
      DesignModule instance, Context context, ReferentialDao dao,
      TransportIconManager transportIconManager) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // callers never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupOfLinesDrawableProvider(context, dao, transportIconManager));
  }
}
