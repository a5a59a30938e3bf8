/*
 * Builds EditorialConfigRepositoryImpl objects for injection from three providers: a coroutine
 * context provider, a kotlinx Json instance and a string set preference. create stores the
 * providers. get pulls one value from each, in constructor order, and hands them to newInstance,
 * which calls the constructor directly. The scope annotation records a singleton scope for the
 * repository. The qualifier annotation marks the string set preference as the one bound under
 * EditorialDismissVersions, so the injector must supply that specific binding.
 */
package fr.galrotec.data.geospatial.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.StringSetPreference;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.data.geospatial.EditorialDismissVersions")
@DaggerGenerated
public final class EditorialConfigRepositoryImpl_Factory implements Factory<EditorialConfigRepositoryImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<Json> jsonProvider;

  /**
   * Supplies only the preference qualified by EditorialDismissVersions; an unqualified
   * StringSetPreference binding would not match this parameter.
   */
  private final Provider<StringSetPreference> editorialDismissVersionsProvider;

  private EditorialConfigRepositoryImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider, Provider<Json> jsonProvider,
      Provider<StringSetPreference> editorialDismissVersionsProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.jsonProvider = jsonProvider;
    this.editorialDismissVersionsProvider = editorialDismissVersionsProvider;
  }

  @Override
  public EditorialConfigRepositoryImpl get() {
    // Each call reads all three providers again and builds a new repository, so keeping a single
    // instance depends on the component that holds this factory, not on this method.
    return newInstance(coroutineContextProvider.get(), jsonProvider.get(), editorialDismissVersionsProvider.get());
  }

  public static EditorialConfigRepositoryImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider, Provider<Json> jsonProvider,
      Provider<StringSetPreference> editorialDismissVersionsProvider) {
    return new EditorialConfigRepositoryImpl_Factory(coroutineContextProvider, jsonProvider, editorialDismissVersionsProvider);
  }

  public static EditorialConfigRepositoryImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, Json json,
      StringSetPreference editorialDismissVersions) {
    return new EditorialConfigRepositoryImpl(coroutineContextProvider, json, editorialDismissVersions);
  }
}
