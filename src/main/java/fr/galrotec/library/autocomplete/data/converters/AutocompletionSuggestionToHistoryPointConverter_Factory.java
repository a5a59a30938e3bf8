/*
 * Dagger factory for AutocompletionSuggestionToHistoryPointConverter, which needs no dependencies.
 * create() hands out one shared factory instance, while get() and newInstance() build a new
 * converter on every call.
 */
package fr.galrotec.library.autocomplete.data.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionSuggestionToHistoryPointConverter_Factory implements Factory<AutocompletionSuggestionToHistoryPointConverter> {
  @Override
  public AutocompletionSuggestionToHistoryPointConverter get() {
    return newInstance();
  }

  public static AutocompletionSuggestionToHistoryPointConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutocompletionSuggestionToHistoryPointConverter newInstance() {
    return new AutocompletionSuggestionToHistoryPointConverter();
  }

  /**
   * The holder class is loaded only on the first create() call, and the JVM's class initialization
   * makes that single factory creation thread-safe without locks.
   */
  private static final class InstanceHolder {
    static final AutocompletionSuggestionToHistoryPointConverter_Factory INSTANCE = new AutocompletionSuggestionToHistoryPointConverter_Factory();
  }
}
