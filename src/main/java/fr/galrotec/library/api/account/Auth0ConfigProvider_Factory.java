/*
 * Creates an Auth0ConfigProvider from Android SharedPreferences. get() resolves the preferences
 * provider and hands the value to newInstance, which calls the constructor. The metadata carries
 * Singleton scope, so Dagger caches the result outside this class, while the factory constructs a
 * new object on each call.
 */
package fr.galrotec.library.api.account;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Auth0ConfigProvider_Factory implements Factory<Auth0ConfigProvider> {
  /**
   * Holds only the provider; the preferences are fetched inside get().
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public Auth0ConfigProvider_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Auth0ConfigProvider get() {
    return newInstance(preferencesProvider.get());
  }

  public static Auth0ConfigProvider_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new Auth0ConfigProvider_Factory(preferencesProvider);
  }

  public static Auth0ConfigProvider newInstance(SharedPreferences preferences) {
    return new Auth0ConfigProvider(preferences);
  }
}
