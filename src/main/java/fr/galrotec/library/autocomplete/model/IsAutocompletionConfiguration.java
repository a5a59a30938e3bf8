package fr.galrotec.library.autocomplete.model;

import org.jetbrains.annotations.NotNull;

/**
 * Configuration facade for the autocompletion and the suggestions.
 */
public interface IsAutocompletionConfiguration {
  /**
   * Configure the autocomplete. Meant to be overridden by the implementer
   *
   * @return The configuration that needs to be applied to the component
   */
  @NotNull
  default AutocompletionConfiguration configureAutocompletion() {
    // The default leaves every flag false; override to turn features on.
    return new AutocompletionConfiguration();
  }

  /**
   * Configure the suggestions. Meant to be overridden by the implementer
   *
   * @return The configuration that needs to be applied to the component
   */
  @NotNull
  default SuggestionsConfiguration configureSuggestions() {
    // Same default for suggestions: all flags stay false until an implementer overrides this.
    return new SuggestionsConfiguration();
  }

  final class DefaultImpls {
  }
}
