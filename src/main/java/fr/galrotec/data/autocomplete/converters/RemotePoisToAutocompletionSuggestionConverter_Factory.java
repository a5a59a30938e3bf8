/*
 * Builds RemotePoisToAutocompletionSuggestionConverter from a ColorProvider; create wraps the
 * provider, and each get asks it for a ColorProvider before calling the constructor.
 */
package fr.galrotec.data.autocomplete.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;

/**
 * Empty scope metadata means the converter is unscoped, so every injection gets a new converter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemotePoisToAutocompletionSuggestionConverter_Factory implements Factory<RemotePoisToAutocompletionSuggestionConverter> {
  private final Provider<ColorProvider> colorProvider;

  private RemotePoisToAutocompletionSuggestionConverter_Factory(
      Provider<ColorProvider> colorProvider) {
    this.colorProvider = colorProvider;
  }

  @Override
  public RemotePoisToAutocompletionSuggestionConverter get() {
    // The ColorProvider is fetched per call, not at create time, so it follows its own binding's
    // scope.
    return newInstance(colorProvider.get());
  }

  public static RemotePoisToAutocompletionSuggestionConverter_Factory create(
      Provider<ColorProvider> colorProvider) {
    return new RemotePoisToAutocompletionSuggestionConverter_Factory(colorProvider);
  }

  public static RemotePoisToAutocompletionSuggestionConverter newInstance(
      ColorProvider colorProvider) {
    return new RemotePoisToAutocompletionSuggestionConverter(colorProvider);
  }
}
