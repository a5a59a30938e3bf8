/*
 * Supplies AutocompletionSectionsWithConfigToItemSectionsConverter instances to Dagger, and its
 * single dependency is an AutocompletionSuggestionWithConfigToItemConverter. create wraps the
 * provider, and get resolves it and hands the value to newInstance. No result is kept, so each get
 * builds a new section converter around whatever the provider returns at that moment.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionSectionsWithConfigToItemSectionsConverter_Factory implements Factory<AutocompletionSectionsWithConfigToItemSectionsConverter> {
  private final Provider<AutocompletionSuggestionWithConfigToItemConverter> converterProvider;

  private AutocompletionSectionsWithConfigToItemSectionsConverter_Factory(
      Provider<AutocompletionSuggestionWithConfigToItemConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public AutocompletionSectionsWithConfigToItemSectionsConverter get() {
    // The provider is called on every get, so a provider that fails here stops the section
    // converter from being built.
    return newInstance(converterProvider.get());
  }

  public static AutocompletionSectionsWithConfigToItemSectionsConverter_Factory create(
      Provider<AutocompletionSuggestionWithConfigToItemConverter> converterProvider) {
    return new AutocompletionSectionsWithConfigToItemSectionsConverter_Factory(converterProvider);
  }

  /**
   * Takes an already resolved item converter, for callers that build the section converter without
   * going through a provider.
   */
  public static AutocompletionSectionsWithConfigToItemSectionsConverter newInstance(
      AutocompletionSuggestionWithConfigToItemConverter converter) {
    return new AutocompletionSectionsWithConfigToItemSectionsConverter(converter);
  }
}
