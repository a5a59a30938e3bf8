/*
 * Binds Context by passing the Application from the provider to
 * PlatformModule.INSTANCE.provideContext and throwing a NullPointerException if that returns null.
 * The binding is unscoped, so each get() asks the module again.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.content.Context;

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
public final class PlatformModule_ProvideContextFactory implements Factory<Context> {
  // Resolved lazily, so building this factory does not require the Application to exist yet.
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static PlatformModule_ProvideContextFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideContextFactory(applicationProvider);
  }

  // Static form lets code with an Application in hand get the checked Context without a factory
  // instance.
  public static Context provideContext(Application application) {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideContext(application));
  }
}
