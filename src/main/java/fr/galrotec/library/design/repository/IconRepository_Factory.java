/*
 * Dagger factory that builds IconRepository from three injected providers: a
 * CoroutineContextProvider, an AssetManager and the Application. create() wraps the providers in a
 * new factory, and each get() then pulls a current value from every provider and passes them to
 * newInstance(), which calls the constructor. The Singleton scope is only recorded as metadata
 * here; this class itself constructs a new repository on every get().
 */
package fr.galrotec.library.design.repository;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IconRepository_Factory implements Factory<IconRepository> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<Application> applicationProvider;

  private IconRepository_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AssetManager> assetManagerProvider, Provider<Application> applicationProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IconRepository get() {
    // Nothing is cached here: each call queries all three providers again, so any reuse of a
    // single repository depends on the caller.
    return newInstance(coroutineContextProvider.get(), assetManagerProvider.get(), applicationProvider.get());
  }

  public static IconRepository_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AssetManager> assetManagerProvider, Provider<Application> applicationProvider) {
    return new IconRepository_Factory(coroutineContextProvider, assetManagerProvider, applicationProvider);
  }

  public static IconRepository newInstance(CoroutineContextProvider coroutineContextProvider,
      AssetManager assetManager, Application application) {
    return new IconRepository(coroutineContextProvider, assetManager, application);
  }
}
