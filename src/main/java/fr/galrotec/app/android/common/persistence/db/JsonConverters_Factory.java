/*
 * Dagger factory that yields a JsonConverters built around a Json instance. get() asks
 * jsonProvider for a Json on each call and hands it to newInstance, which only calls the
 * constructor, so this factory does no caching of its own.
 */
package fr.galrotec.app.android.common.persistence.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JsonConverters_Factory implements Factory<JsonConverters> {
  private final Provider<Json> jsonProvider;

  private JsonConverters_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public JsonConverters get() {
    return newInstance(jsonProvider.get());
  }

  /**
   * Static entry point for generated component code; the provider is stored and only read when
   * get() runs, not here.
   */
  public static JsonConverters_Factory create(Provider<Json> jsonProvider) {
    return new JsonConverters_Factory(jsonProvider);
  }

  public static JsonConverters newInstance(Json json) {
    return new JsonConverters(json);
  }
}
