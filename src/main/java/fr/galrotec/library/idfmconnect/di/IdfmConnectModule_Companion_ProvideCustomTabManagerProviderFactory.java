/*
 * Supplies a CustomTabManagerProvider that IdfmConnectModule.Companion builds from the Android
 * Application. Each get fetches the Application from its provider and passes it straight through.
 * The static provideCustomTabManagerProvider lets code that already holds an Application skip the
 * provider.
 */
package fr.galrotec.library.idfmconnect.di;

import android.app.Application;

import com.calvevel.account.utils.customtab.CustomTabManagerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideCustomTabManagerProviderFactory implements Factory<CustomTabManagerProvider> {
  private final Provider<Application> applicationProvider;

  public IdfmConnectModule_Companion_ProvideCustomTabManagerProviderFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomTabManagerProvider get() {
    // Each call re-reads the provider and builds a new object; the Singleton scope recorded above
    // is not enforced in this class.
    return provideCustomTabManagerProvider(applicationProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideCustomTabManagerProviderFactory create(
      Provider<Application> applicationProvider) {
    return new IdfmConnectModule_Companion_ProvideCustomTabManagerProviderFactory(applicationProvider);
  }

  public static CustomTabManagerProvider provideCustomTabManagerProvider(Application application) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideCustomTabManagerProvider(application));
  }
}
