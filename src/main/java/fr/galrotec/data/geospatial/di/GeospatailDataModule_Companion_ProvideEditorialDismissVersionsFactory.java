/*
 * Supplies the StringSetPreference marked with the EditorialDismissVersions qualifier, built from
 * a SharedPreferences provider by the module's companion method. The scope metadata names
 * javax.inject.Singleton, so the component is expected to cache the result; this factory itself
 * caches nothing and calls the companion method on every get(). The private constructor makes
 * create the only way to obtain the factory.
 */
package fr.galrotec.data.geospatial.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringSetPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.data.geospatial.EditorialDismissVersions")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GeospatailDataModule_Companion_ProvideEditorialDismissVersionsFactory implements Factory<StringSetPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private GeospatailDataModule_Companion_ProvideEditorialDismissVersionsFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringSetPreference get() {
    return provideEditorialDismissVersions(sharedPreferencesProvider.get());
  }

  public static GeospatailDataModule_Companion_ProvideEditorialDismissVersionsFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GeospatailDataModule_Companion_ProvideEditorialDismissVersionsFactory(sharedPreferencesProvider);
  }

  public static StringSetPreference provideEditorialDismissVersions(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so a null preference fails at this point rather than later in the code that uses it.
    return Preconditions.checkNotNullFromProvides(GeospatailDataModule.Companion.provideEditorialDismissVersions(sharedPreferences));
  }
}
