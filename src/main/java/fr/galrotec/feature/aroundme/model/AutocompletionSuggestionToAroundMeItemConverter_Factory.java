/*
 * Supplies AutocompletionSuggestionToAroundMeItemConverter instances for Dagger through one shared
 * factory, since the converter needs no dependencies.
 */
package fr.galrotec.feature.aroundme.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionSuggestionToAroundMeItemConverter_Factory implements Factory<AutocompletionSuggestionToAroundMeItemConverter> {
  @Override
  public AutocompletionSuggestionToAroundMeItemConverter get() {
    // Each get builds a fresh converter; only the factory is shared, not the converters it
    // returns.
    return newInstance();
  }

  public static AutocompletionSuggestionToAroundMeItemConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutocompletionSuggestionToAroundMeItemConverter newInstance() {
    return new AutocompletionSuggestionToAroundMeItemConverter();
  }

  private static final class InstanceHolder {
    /**
     * Created when create first touches InstanceHolder, so the factory exists only once it is
     * asked for.
     */
    private static final AutocompletionSuggestionToAroundMeItemConverter_Factory INSTANCE = new AutocompletionSuggestionToAroundMeItemConverter_Factory();
  }
}
