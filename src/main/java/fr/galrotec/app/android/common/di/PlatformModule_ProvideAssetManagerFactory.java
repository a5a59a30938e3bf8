/*
 * Supplies an AssetManager for injection by taking the Application from the stored provider and
 * passing it to PlatformModule.INSTANCE.provideAssetManager. The static provideAssetManager gives
 * the same checked result to callers that already hold an Application.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata marks the binding as unscoped, and the factory keeps no result, so every
 * get() calls the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideAssetManagerFactory implements Factory<AssetManager> {
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideAssetManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(applicationProvider.get());
  }

  public static PlatformModule_ProvideAssetManagerFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideAssetManagerFactory(applicationProvider);
  }

  public static AssetManager provideAssetManager(Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands back null.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideAssetManager(application));
  }
}
