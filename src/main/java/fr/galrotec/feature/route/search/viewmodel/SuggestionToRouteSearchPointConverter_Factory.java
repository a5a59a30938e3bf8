/*
 * Builds SuggestionToRouteSearchPointConverter objects for Dagger from a Context and an
 * AutocompletionStopAreaLinesToLinesByModeConverter taken from the autocomplete library. The
 * constructor and create only keep the two providers. get resolves them on each call, context
 * first, and passes them to newInstance, which invokes the converter's constructor, so every get
 * returns a new converter.
 */
package fr.galrotec.feature.route.search.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.autocomplete.model.AutocompletionStopAreaLinesToLinesByModeConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuggestionToRouteSearchPointConverter_Factory implements Factory<SuggestionToRouteSearchPointConverter> {
  private final Provider<Context> contextProvider;

  /**
   * Held as a provider so the autocomplete line converter is obtained only when a suggestion
   * converter is built.
   */
  private final Provider<AutocompletionStopAreaLinesToLinesByModeConverter> autocompletionStopAreaLinesToLinesByModeConverterProvider;

  public SuggestionToRouteSearchPointConverter_Factory(Provider<Context> contextProvider,
      Provider<AutocompletionStopAreaLinesToLinesByModeConverter> autocompletionStopAreaLinesToLinesByModeConverterProvider) {
    this.contextProvider = contextProvider;
    this.autocompletionStopAreaLinesToLinesByModeConverterProvider = autocompletionStopAreaLinesToLinesByModeConverterProvider;
  }

  @Override
  public SuggestionToRouteSearchPointConverter get() {
    // Resolution order matches the newInstance parameters. A provider that throws stops the call
    // before any converter exists.
    return newInstance(contextProvider.get(), autocompletionStopAreaLinesToLinesByModeConverterProvider.get());
  }

  public static SuggestionToRouteSearchPointConverter_Factory create(Provider<Context> contextProvider,
      Provider<AutocompletionStopAreaLinesToLinesByModeConverter> autocompletionStopAreaLinesToLinesByModeConverterProvider) {
    return new SuggestionToRouteSearchPointConverter_Factory(contextProvider, autocompletionStopAreaLinesToLinesByModeConverterProvider);
  }

  /**
   * Lets callers with ready-made instances, such as tests, build a converter without going through
   * providers.
   */
  public static SuggestionToRouteSearchPointConverter newInstance(Context context,
      AutocompletionStopAreaLinesToLinesByModeConverter autocompletionStopAreaLinesToLinesByModeConverter) {
    return new SuggestionToRouteSearchPointConverter(context, autocompletionStopAreaLinesToLinesByModeConverter);
  }
}
