/*
 * Builds SavedRouteModeOptionsRepositoryImpl around a string-set preference supplied through a
 * Dagger provider. On every call, get resolves that provider and passes the preference to
 * newInstance.
 */
package fr.galrotec.data.itineraries.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringSetPreference;

/**
 * The RouteModeOptions qualifier selects which StringSetPreference binding fills
 * preferenceProvider. A different qualified or unqualified string-set binding does not satisfy
 * this dependency.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.RouteModeOptions")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavedRouteModeOptionsRepositoryImpl_Factory implements Factory<SavedRouteModeOptionsRepositoryImpl> {
  private final Provider<StringSetPreference> preferenceProvider;

  private SavedRouteModeOptionsRepositoryImpl_Factory(
      Provider<StringSetPreference> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public SavedRouteModeOptionsRepositoryImpl get() {
    return newInstance(preferenceProvider.get());
  }

  public static SavedRouteModeOptionsRepositoryImpl_Factory create(
      Provider<StringSetPreference> preferenceProvider) {
    return new SavedRouteModeOptionsRepositoryImpl_Factory(preferenceProvider);
  }

  // Takes an already resolved preference and wraps it in a new repository, without touching the
  // provider.
  public static SavedRouteModeOptionsRepositoryImpl newInstance(
      StringSetPreference routeModeOptionsPreference) {
    return new SavedRouteModeOptionsRepositoryImpl(routeModeOptionsPreference);
  }
}
