/*
 * Builds AnonymouslyModifiedConsentsRepository from a string preference and a JSON converter. Each
 * is drawn from its provider only when get() runs; create() just stores the two providers, and
 * newInstance() takes ready values.
 */
package fr.galrotec.library.consent.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.core.utils.JsonConverter;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.consent.data.repository.AnonymouslyModifiedConsentsPref")
@DaggerGenerated
public final class AnonymouslyModifiedConsentsRepository_Factory implements Factory<AnonymouslyModifiedConsentsRepository> {
  private final Provider<StringPreference> preferenceProvider;

  private final Provider<JsonConverter> jsonConverterProvider;

  private AnonymouslyModifiedConsentsRepository_Factory(
      Provider<StringPreference> preferenceProvider,
      Provider<JsonConverter> jsonConverterProvider) {
    this.preferenceProvider = preferenceProvider;
    this.jsonConverterProvider = jsonConverterProvider;
  }

  @Override
  public AnonymouslyModifiedConsentsRepository get() {
    // Both providers are resolved again and a new repository is constructed on every call.
    return newInstance(preferenceProvider.get(), jsonConverterProvider.get());
  }

  public static AnonymouslyModifiedConsentsRepository_Factory create(
      Provider<StringPreference> preferenceProvider,
      Provider<JsonConverter> jsonConverterProvider) {
    return new AnonymouslyModifiedConsentsRepository_Factory(preferenceProvider, jsonConverterProvider);
  }

  public static AnonymouslyModifiedConsentsRepository newInstance(
      StringPreference preference, JsonConverter jsonConverter) {
    return new AnonymouslyModifiedConsentsRepository(preference, jsonConverter);
  }
}
