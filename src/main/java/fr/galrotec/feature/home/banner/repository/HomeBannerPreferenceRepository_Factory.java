/*
 * Builds a HomeBannerPreferenceRepository from a single SharedPreferences provider. get() resolves
 * the preferences on each call and passes them to newInstance(). The singleton scope appears only
 * as metadata, and this class keeps no instance.
 */
package fr.galrotec.feature.home.banner.repository;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HomeBannerPreferenceRepository_Factory implements Factory<HomeBannerPreferenceRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HomeBannerPreferenceRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HomeBannerPreferenceRepository get() {
    // Resolves the SharedPreferences at call time, so the provider is not touched until a
    // repository is requested.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static HomeBannerPreferenceRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HomeBannerPreferenceRepository_Factory(sharedPreferencesProvider);
  }

  public static HomeBannerPreferenceRepository newInstance(SharedPreferences sharedPreferences) {
    // Each call constructs a new repository around the preferences it is given.
    return new HomeBannerPreferenceRepository(sharedPreferences);
  }
}
