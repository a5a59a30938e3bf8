/*
 * Dagger factory for the legacy variant of the POI-to-suggestion converter, wired the same way as
 * the non-legacy one. create() stores a Provider of ColorProvider, and each get() pulls a
 * ColorProvider, passes it through newInstance() to the constructor and returns a new converter.
 */
package fr.galrotec.library.autocomplete.data.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

/**
 * An empty ScopeMetadata means the binding is unscoped, so callers get a fresh converter each time
 * unless they cache it themselves.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemotePoisToAutocompletionSuggestionLegacyConverter_Factory implements Factory<RemotePoisToAutocompletionSuggestionLegacyConverter> {
  private final Provider<ColorProvider> colorProvider;

  public RemotePoisToAutocompletionSuggestionLegacyConverter_Factory(
      Provider<ColorProvider> colorProvider) {
    this.colorProvider = colorProvider;
  }

  @Override
  public RemotePoisToAutocompletionSuggestionLegacyConverter get() {
    return newInstance(colorProvider.get());
  }

  public static RemotePoisToAutocompletionSuggestionLegacyConverter_Factory create(
      Provider<ColorProvider> colorProvider) {
    return new RemotePoisToAutocompletionSuggestionLegacyConverter_Factory(colorProvider);
  }

  public static RemotePoisToAutocompletionSuggestionLegacyConverter newInstance(
      ColorProvider colorProvider) {
    return new RemotePoisToAutocompletionSuggestionLegacyConverter(colorProvider);
  }
}
