/*
 * Dagger factory that builds RemotePoisToAutocompletionSuggestionConverter from a ColorProvider.
 * create() wraps the provider, and get() fetches a ColorProvider from it each time and passes it
 * to newInstance(), which calls the constructor. No instance is kept, so each get() yields a new
 * converter.
 */
package fr.galrotec.library.autocomplete.data.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemotePoisToAutocompletionSuggestionConverter_Factory implements Factory<RemotePoisToAutocompletionSuggestionConverter> {
  /**
   * Despite its name, this field is the Provider wrapper and not the ColorProvider itself; get()
   * unwraps it.
   */
  private final Provider<ColorProvider> colorProvider;

  public RemotePoisToAutocompletionSuggestionConverter_Factory(
      Provider<ColorProvider> colorProvider) {
    this.colorProvider = colorProvider;
  }

  @Override
  public RemotePoisToAutocompletionSuggestionConverter get() {
    return newInstance(colorProvider.get());
  }

  public static RemotePoisToAutocompletionSuggestionConverter_Factory create(
      Provider<ColorProvider> colorProvider) {
    return new RemotePoisToAutocompletionSuggestionConverter_Factory(colorProvider);
  }

  public static RemotePoisToAutocompletionSuggestionConverter newInstance(ColorProvider colorProvider) {
    return new RemotePoisToAutocompletionSuggestionConverter(colorProvider);
  }
}
