/*
 * Dagger factory for UgapConfigProvider: create stores a SharedPreferences provider, and each get
 * call resolves the preferences and hands them to newInstance, which runs the constructor.
 */
package fr.galrotec.library.tickets.datasource.ugap;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata; get builds a new UgapConfigProvider on every
 * call, so a single shared instance depends on the component caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UgapConfigProvider_Factory implements Factory<UgapConfigProvider> {
  private final Provider<SharedPreferences> preferencesProvider;

  private UgapConfigProvider_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UgapConfigProvider get() {
    return newInstance(preferencesProvider.get());
  }

  public static UgapConfigProvider_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new UgapConfigProvider_Factory(preferencesProvider);
  }

  public static UgapConfigProvider newInstance(SharedPreferences preferences) {
    return new UgapConfigProvider(preferences);
  }
}
