/*
 * Provides the system AccessibilityManager by taking the Application from a provider and passing
 * it to PlatformModule.INSTANCE.provideAccessibilityManager. get() resolves the Application on
 * each call, and the static method lets callers pass one directly. A null from the module throws
 * instead of being handed on.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.view.accessibility.AccessibilityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlatformModule_ProvideAccessibilityManagerFactory implements Factory<AccessibilityManager> {
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideAccessibilityManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccessibilityManager get() {
    // The Application is fetched per call; the factory stores only the provider, never the
    // manager.
    return provideAccessibilityManager(applicationProvider.get());
  }

  public static PlatformModule_ProvideAccessibilityManagerFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideAccessibilityManagerFactory(applicationProvider);
  }

  public static AccessibilityManager provideAccessibilityManager(Application application) {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideAccessibilityManager(application));
  }
}
