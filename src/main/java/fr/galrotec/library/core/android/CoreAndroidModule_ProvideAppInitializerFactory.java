/*
 * Supplies the androidx.startup AppInitializer for the Context resolved from the stored provider.
 * get delegates to CoreAndroidModule.provideAppInitializer through the static helper. The helper
 * can also be called directly with a Context. The Singleton scope named in the metadata is not
 * enforced by this factory, which calls the module on every get.
 */
package fr.galrotec.library.core.android;

import android.content.Context;

import androidx.startup.AppInitializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreAndroidModule_ProvideAppInitializerFactory implements Factory<AppInitializer> {
  private final Provider<Context> contextProvider;

  private CoreAndroidModule_ProvideAppInitializerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInitializer get() {
    return provideAppInitializer(contextProvider.get());
  }

  public static CoreAndroidModule_ProvideAppInitializerFactory create(
      Provider<Context> contextProvider) {
    return new CoreAndroidModule_ProvideAppInitializerFactory(contextProvider);
  }

  public static AppInitializer provideAppInitializer(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null. Injection
    // sites therefore always receive an initializer.
    return Preconditions.checkNotNullFromProvides(CoreAndroidModule.INSTANCE.provideAppInitializer(context));
  }
}
