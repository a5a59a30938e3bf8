/*
 * Supplies AutocompletionSuggestionToHistoryPointConverterImpl, which needs no dependencies, so
 * one shared factory serves every request while each get builds a new converter.
 */
package fr.galrotec.data.autocomplete.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionSuggestionToHistoryPointConverterImpl_Factory implements Factory<AutocompletionSuggestionToHistoryPointConverterImpl> {
  @Override
  public AutocompletionSuggestionToHistoryPointConverterImpl get() {
    return newInstance();
  }

  public static AutocompletionSuggestionToHistoryPointConverterImpl_Factory create() {
    // The factory holds no state, so a single shared instance is returned.
    return InstanceHolder.INSTANCE;
  }

  public static AutocompletionSuggestionToHistoryPointConverterImpl newInstance() {
    return new AutocompletionSuggestionToHistoryPointConverterImpl();
  }

  /**
   * The holder defers creating INSTANCE until create first touches it, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    static final AutocompletionSuggestionToHistoryPointConverterImpl_Factory INSTANCE = new AutocompletionSuggestionToHistoryPointConverterImpl_Factory();
  }
}
