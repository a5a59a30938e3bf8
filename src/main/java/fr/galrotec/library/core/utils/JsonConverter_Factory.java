/*
 * Dagger factory that builds a JsonConverter from a kotlinx Json reached through a Provider:
 * create() wraps the provider, and get() resolves it and hands the result to newInstance().
 */
package fr.galrotec.library.core.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JsonConverter_Factory implements Factory<JsonConverter> {
  private final Provider<Json> jsonProvider;

  private JsonConverter_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public JsonConverter get() {
    // Each call asks the provider for a Json and builds a new JsonConverter; this class keeps no
    // instance, whatever scope is recorded above.
    return newInstance(jsonProvider.get());
  }

  public static JsonConverter_Factory create(Provider<Json> jsonProvider) {
    return new JsonConverter_Factory(jsonProvider);
  }

  public static JsonConverter newInstance(Json json) {
    return new JsonConverter(json);
  }
}
