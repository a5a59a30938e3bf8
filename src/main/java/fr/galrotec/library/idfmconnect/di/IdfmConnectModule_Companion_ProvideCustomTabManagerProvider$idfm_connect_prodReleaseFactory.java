/*
 * Dagger Factory that supplies a CustomTabManagerProvider, which the module companion builds from
 * the Application. Unlike the authentication bindings, it declares no qualifier. get() resolves
 * the Application and delegates to the static method, which null-checks the result.
 */
package fr.galrotec.library.idfmconnect.di;

import android.app.Application;

import com.calvevel.account.utils.customtab.CustomTabManagerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is only recorded here: get() calls the companion each time, so having one shared
 * manager provider depends on how this factory is wrapped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideCustomTabManagerProvider$idfm_connect_prodReleaseFactory implements Factory<CustomTabManagerProvider> {
  private final Provider<Application> applicationProvider;

  private IdfmConnectModule_Companion_ProvideCustomTabManagerProvider$idfm_connect_prodReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomTabManagerProvider get() {
    return provideCustomTabManagerProvider$idfm_connect_prodRelease(applicationProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideCustomTabManagerProvider$idfm_connect_prodReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new IdfmConnectModule_Companion_ProvideCustomTabManagerProvider$idfm_connect_prodReleaseFactory(applicationProvider);
  }

  /**
   * Returns the companion's result unchanged, and a null return throws NullPointerException.
   */
  public static CustomTabManagerProvider provideCustomTabManagerProvider$idfm_connect_prodRelease(
      Application application) {
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideCustomTabManagerProvider$idfm_connect_prodRelease(application));
  }
}
