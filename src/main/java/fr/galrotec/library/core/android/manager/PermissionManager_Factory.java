/*
 * Dagger factory that builds a PermissionManager from a Context and an AppConfig. create only
 * stores the providers; get reads both, in constructor order, and passes them to newInstance, so
 * every get yields a new PermissionManager and no caching happens here.
 */
package fr.galrotec.library.core.android.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionManager_Factory implements Factory<PermissionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private PermissionManager_Factory(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public PermissionManager get() {
    // The providers are read on each call, so their own scoping decides whether the Context and
    // AppConfig are shared.
    return newInstance(contextProvider.get(), appConfigProvider.get());
  }

  public static PermissionManager_Factory create(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    return new PermissionManager_Factory(contextProvider, appConfigProvider);
  }

  public static PermissionManager newInstance(Context context, AppConfig appConfig) {
    return new PermissionManager(context, appConfig);
  }
}
