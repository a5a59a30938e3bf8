/*
 * Supplies HomeInterstitialAdRepositoryImpl to Dagger from one BooleanPreference provider, which
 * the metadata qualifies as the interstitial ad visibility preference. create stores the provider,
 * and each get call fetches a preference and passes it to newInstance, which runs the constructor.
 */
package fr.galrotec.library.advertising.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

/**
 * The qualifier string tells Dagger which BooleanPreference binding feeds this repository, so it
 * has to keep matching that qualifier's full name.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.advertising.core.di.InterstitialAdModule.InterstitialAdPrefsModule.InterstitialAdIsVisible")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeInterstitialAdRepositoryImpl_Factory implements Factory<HomeInterstitialAdRepositoryImpl> {
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  private HomeInterstitialAdRepositoryImpl_Factory(
      Provider<BooleanPreference> booleanPreferenceProvider) {
    this.booleanPreferenceProvider = booleanPreferenceProvider;
  }

  @Override
  public HomeInterstitialAdRepositoryImpl get() {
    return newInstance(booleanPreferenceProvider.get());
  }

  public static HomeInterstitialAdRepositoryImpl_Factory create(
      Provider<BooleanPreference> booleanPreferenceProvider) {
    return new HomeInterstitialAdRepositoryImpl_Factory(booleanPreferenceProvider);
  }

  public static HomeInterstitialAdRepositoryImpl newInstance(BooleanPreference booleanPreference) {
    return new HomeInterstitialAdRepositoryImpl(booleanPreference);
  }
}
