/*
 * Builds HomeBannerPreferenceRepositoryImpl for Dagger: the component calls create once with a
 * SharedPreferences provider, then get() pulls the preferences and passes them to newInstance,
 * which runs the constructor. The singleton scope metadata lets the component cache the result, so
 * get() itself does no caching.
 */
package fr.galrotec.data.homebanner.repository;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HomeBannerPreferenceRepositoryImpl_Factory implements Factory<HomeBannerPreferenceRepositoryImpl> {
  /**
   * Resolved on each get() rather than at create time, so building the factory does not obtain the
   * preferences.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private HomeBannerPreferenceRepositoryImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomeBannerPreferenceRepositoryImpl get() {
    return newInstance(preferencesProvider.get());
  }

  public static HomeBannerPreferenceRepositoryImpl_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new HomeBannerPreferenceRepositoryImpl_Factory(preferencesProvider);
  }

  public static HomeBannerPreferenceRepositoryImpl newInstance(SharedPreferences preferences) {
    return new HomeBannerPreferenceRepositoryImpl(preferences);
  }
}
