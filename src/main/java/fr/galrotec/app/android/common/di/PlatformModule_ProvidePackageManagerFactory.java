/*
 * Supplies a PackageManager by giving the Application from the provider to
 * PlatformModule.INSTANCE.providePackageManager and throwing a NullPointerException on a null
 * result. The binding is unscoped, so each get() calls the module again.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  // Resolved at each get(), not when the factory is constructed.
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvidePackageManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(applicationProvider.get());
  }

  public static PlatformModule_ProvidePackageManagerFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvidePackageManagerFactory(applicationProvider);
  }

  public static PackageManager providePackageManager(Application application) {
    // Static entry that applies the same null check for callers already holding an Application.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.providePackageManager(application));
  }
}
