/*
 * Dagger Factory that supplies the CustomTabIntentProvider, which the module companion builds from
 * a CustomTabManagerProvider. The type it resolves is the one the manager-provider factory
 * supplies, and get() passes it straight to the null-checking static method.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.utils.customtab.CustomTabIntentProvider;
import com.calvevel.account.utils.customtab.CustomTabManagerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton metadata with no qualifier; the factory stores only the upstream provider and calls it
 * on every get(), so it holds no intent provider of its own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideIdfmCustomTabIntentProvider$idfm_connect_prodReleaseFactory implements Factory<CustomTabIntentProvider> {
  private final Provider<CustomTabManagerProvider> customTabManagerProviderProvider;

  private IdfmConnectModule_Companion_ProvideIdfmCustomTabIntentProvider$idfm_connect_prodReleaseFactory(
      Provider<CustomTabManagerProvider> customTabManagerProviderProvider) {
    this.customTabManagerProviderProvider = customTabManagerProviderProvider;
  }

  @Override
  public CustomTabIntentProvider get() {
    return provideIdfmCustomTabIntentProvider$idfm_connect_prodRelease(customTabManagerProviderProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideIdfmCustomTabIntentProvider$idfm_connect_prodReleaseFactory create(
      Provider<CustomTabManagerProvider> customTabManagerProviderProvider) {
    return new IdfmConnectModule_Companion_ProvideIdfmCustomTabIntentProvider$idfm_connect_prodReleaseFactory(customTabManagerProviderProvider);
  }

  /**
   * Throws NullPointerException if the companion returns null, so injected CustomTabIntentProvider
   * references are never null.
   */
  public static CustomTabIntentProvider provideIdfmCustomTabIntentProvider$idfm_connect_prodRelease(
      CustomTabManagerProvider customTabManagerProvider) {
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideIdfmCustomTabIntentProvider$idfm_connect_prodRelease(customTabManagerProvider));
  }
}
