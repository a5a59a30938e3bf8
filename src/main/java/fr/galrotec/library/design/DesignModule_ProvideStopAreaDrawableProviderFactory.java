/*
 * Dagger factory that produces a StopAreaDrawableProvider from the DesignModule. It needs a
 * Context and a GroupOfLinesDrawableProvider, each supplied through a Provider. get() resolves
 * both and calls the static provide method, which calls the module and rejects null. The static
 * create method builds the factory from the module and the two Providers.
 */
package fr.galrotec.library.design;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.core.domain.StopAreaDrawableProvider;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata leaves this binding unscoped, so every get() goes back to the module.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.design.manager.GroupedBusGolProvider")
@DaggerGenerated
public final class DesignModule_ProvideStopAreaDrawableProviderFactory implements Factory<StopAreaDrawableProvider> {
  private final DesignModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider;

  public DesignModule_ProvideStopAreaDrawableProviderFactory(DesignModule module,
      Provider<Context> contextProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.groupOfLinesDrawableProvider = groupOfLinesDrawableProvider;
  }

  @Override
  public StopAreaDrawableProvider get() {
    // Which GroupOfLinesDrawableProvider arrives here depends only on the Provider given to the
    // constructor; this factory does not choose between qualified variants.
    return provideStopAreaDrawableProvider(module, contextProvider.get(), groupOfLinesDrawableProvider.get());
  }

  public static DesignModule_ProvideStopAreaDrawableProviderFactory create(DesignModule module,
      Provider<Context> contextProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider) {
    return new DesignModule_ProvideStopAreaDrawableProviderFactory(module, contextProvider, groupOfLinesDrawableProvider);
  }

  public static StopAreaDrawableProvider provideStopAreaDrawableProvider(DesignModule instance,
      Context context, GroupOfLinesDrawableProvider groupOfLinesDrawableProvider) {
    // A null return from the module is rejected with NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideStopAreaDrawableProvider(context, groupOfLinesDrawableProvider));
  }
}
