/*
 * Dagger factory that builds a GuidProvider from a StringPreference. Its qualifier metadata names
 * AppGuid, which marks which bound StringPreference is injected. Each get() resolves the provider
 * and constructs a new GuidProvider through newInstance, so any Singleton caching happens outside
 * this class.
 */
package fr.galrotec.library.core.prefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.core.prefs.AppGuid")
@DaggerGenerated
public final class GuidProvider_Factory implements Factory<GuidProvider> {
  private final Provider<StringPreference> stringPreferenceProvider;

  private GuidProvider_Factory(Provider<StringPreference> stringPreferenceProvider) {
    this.stringPreferenceProvider = stringPreferenceProvider;
  }

  @Override
  public GuidProvider get() {
    return newInstance(stringPreferenceProvider.get());
  }

  public static GuidProvider_Factory create(
      Provider<StringPreference> stringPreferenceProvider) {
    return new GuidProvider_Factory(stringPreferenceProvider);
  }

  /**
   * Builds a GuidProvider directly, without going through the provider.
   */
  public static GuidProvider newInstance(StringPreference stringPreference) {
    return new GuidProvider(stringPreference);
  }
}
