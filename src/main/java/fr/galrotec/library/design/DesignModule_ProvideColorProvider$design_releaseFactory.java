/*
 * Supplies the ColorProvider binding for Dagger by delegating to DesignModule. get fetches a
 * ColorProviderImpl from its provider and passes it, with the held module instance, to the static
 * provide method. That method calls the module's instance method and rejects a null result. The
 * scope metadata records javax.inject.Singleton.
 */
package fr.galrotec.library.design;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;
import fr.galrotec.library.design.manager.ColorProviderImpl;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class DesignModule_ProvideColorProvider$design_releaseFactory implements Factory<ColorProvider> {
  /**
   * Kept because the provide method is an instance method of DesignModule, not a static one.
   */
  private final DesignModule module;

  private final Provider<ColorProviderImpl> colorProviderImplProvider;

  private DesignModule_ProvideColorProvider$design_releaseFactory(DesignModule module,
      Provider<ColorProviderImpl> colorProviderImplProvider) {
    this.module = module;
    this.colorProviderImplProvider = colorProviderImplProvider;
  }

  @Override
  public ColorProvider get() {
    return provideColorProvider$design_release(module, colorProviderImplProvider.get());
  }

  public static DesignModule_ProvideColorProvider$design_releaseFactory create(DesignModule module,
      Provider<ColorProviderImpl> colorProviderImplProvider) {
    return new DesignModule_ProvideColorProvider$design_releaseFactory(module, colorProviderImplProvider);
  }

  public static ColorProvider provideColorProvider$design_release(DesignModule instance,
      ColorProviderImpl colorProviderImpl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null ColorProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideColorProvider$design_release(colorProviderImpl));
  }
}
