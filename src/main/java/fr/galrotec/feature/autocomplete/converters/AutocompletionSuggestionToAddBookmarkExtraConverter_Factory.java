/*
 * Supplies AutocompletionSuggestionToAddBookmarkExtraConverter, which takes no dependencies, so
 * one shared factory from InstanceHolder serves every create call. get still constructs a new
 * converter each time, because nothing in this factory caches it.
 */
package fr.galrotec.feature.autocomplete.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionSuggestionToAddBookmarkExtraConverter_Factory implements Factory<AutocompletionSuggestionToAddBookmarkExtraConverter> {
  @Override
  public AutocompletionSuggestionToAddBookmarkExtraConverter get() {
    return newInstance();
  }

  public static AutocompletionSuggestionToAddBookmarkExtraConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutocompletionSuggestionToAddBookmarkExtraConverter newInstance() {
    return new AutocompletionSuggestionToAddBookmarkExtraConverter();
  }

  /**
   * Loaded only when create first reads INSTANCE, so the shared factory is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    static final AutocompletionSuggestionToAddBookmarkExtraConverter_Factory INSTANCE = new AutocompletionSuggestionToAddBookmarkExtraConverter_Factory();
  }
}
