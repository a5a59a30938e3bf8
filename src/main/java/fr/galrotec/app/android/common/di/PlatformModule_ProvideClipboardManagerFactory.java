/*
 * Makes a ClipboardManager injectable. Each get() pulls the Application from the provider and
 * hands it to PlatformModule.INSTANCE.provideClipboardManager. The result is checked for null
 * before it is returned, and create() builds one factory per provider.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.content.ClipboardManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here; this class caches nothing and calls the module on
 * every get(), so reuse of one instance has to come from whatever holds the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideClipboardManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(applicationProvider.get());
  }

  public static PlatformModule_ProvideClipboardManagerFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideClipboardManagerFactory(applicationProvider);
  }

  public static ClipboardManager provideClipboardManager(Application application) {
    // A null from the module becomes a NullPointerException at this point instead of reaching the
    // class being injected.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideClipboardManager(application));
  }
}
