/*
 * Creates TransitIdDecoderImpl from a kotlinx.serialization Json instance supplied by the graph.
 * No scope is recorded, so each get reads the Json provider again and builds a new decoder.
 * Whether the Json object itself is shared depends on its own binding.
 */
package fr.galrotec.data.transit.decoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class TransitIdDecoderImpl_Factory implements Factory<TransitIdDecoderImpl> {
  private final Provider<Json> jsonProvider;

  private TransitIdDecoderImpl_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public TransitIdDecoderImpl get() {
    return newInstance(jsonProvider.get());
  }

  public static TransitIdDecoderImpl_Factory create(Provider<Json> jsonProvider) {
    return new TransitIdDecoderImpl_Factory(jsonProvider);
  }

  // Used by get and usable directly when a Json instance is already at hand.
  public static TransitIdDecoderImpl newInstance(Json json) {
    return new TransitIdDecoderImpl(json);
  }
}
