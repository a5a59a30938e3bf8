/*
 * Supplies StopAreaToAutocompletionSuggestionConverter objects, which take no dependencies, so the
 * factory holds no state. create hands out one shared factory instance. get and newInstance both
 * call the no-argument constructor and return a new converter on each call.
 */
package fr.galrotec.library.autocomplete.data.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopAreaToAutocompletionSuggestionConverter_Factory implements Factory<StopAreaToAutocompletionSuggestionConverter> {
  @Override
  public StopAreaToAutocompletionSuggestionConverter get() {
    return newInstance();
  }

  public static StopAreaToAutocompletionSuggestionConverter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static StopAreaToAutocompletionSuggestionConverter newInstance() {
    return new StopAreaToAutocompletionSuggestionConverter();
  }

  // The JVM initializes this holder class once, on first access from create, so INSTANCE is built
  // lazily and only once without explicit locking.
  private static final class InstanceHolder {
    private static final StopAreaToAutocompletionSuggestionConverter_Factory INSTANCE = new StopAreaToAutocompletionSuggestionConverter_Factory();

    static StopAreaToAutocompletionSuggestionConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
