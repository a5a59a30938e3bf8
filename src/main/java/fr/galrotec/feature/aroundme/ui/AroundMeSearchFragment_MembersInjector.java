/*
 * Fills the injected fields of an AroundMeSearchFragment from six providers. Two types appear
 * twice: the autocompletion use case and its history use case each have a legacy binding and a
 * current binding. These are told apart only by the qualifier annotations listed in the class
 * metadata and placed on the matching static setters. injectMembers draws one value from each
 * provider and passes it to the setter that writes the matching field directly.
 */
package fr.galrotec.feature.aroundme.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.autocomplete.AutocompletionCurrent;
import fr.galrotec.domain.autocomplete.AutocompletionLegacy;
import fr.galrotec.domain.autocomplete.usecases.AutocompletionHistoryUseCase;
import fr.galrotec.domain.autocomplete.usecases.AutocompletionUseCase;
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionViewModel;
import fr.galrotec.library.core.manager.NetworkManager;

import javax.inject.Provider;

/**
 * Lists the two qualifiers used by this injector's fields; without them the legacy and current
 * bindings of the same type could not be distinguished.
 */
@QualifierMetadata({
    "fr.galrotec.domain.autocomplete.AutocompletionLegacy",
    "fr.galrotec.domain.autocomplete.AutocompletionCurrent"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AroundMeSearchFragment_MembersInjector implements MembersInjector<AroundMeSearchFragment> {
  private final Provider<NetworkManager> networkManagerProvider;

  // Supplies AutocompletionViewModel.Factory itself; no view model instance is made here.
  private final Provider<AutocompletionViewModel.Factory> autocompletionViewModelFactoryProvider;

  // The legacy and current providers of one type are interchangeable as far as the compiler is
  // concerned, so only their constructor positions tie each one to its field. Swapping two
  // arguments would still compile but inject the wrong binding.
  private final Provider<AutocompletionUseCase> autocompletionUseCaseLegacyProvider;

  private final Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseLegacyProvider;

  private final Provider<AutocompletionUseCase> autocompletionUseCaseCurrentProvider;

  private final Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseCurrentProvider;

  public AroundMeSearchFragment_MembersInjector(Provider<NetworkManager> networkManagerProvider,
      Provider<AutocompletionViewModel.Factory> autocompletionViewModelFactoryProvider,
      Provider<AutocompletionUseCase> autocompletionUseCaseLegacyProvider,
      Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseLegacyProvider,
      Provider<AutocompletionUseCase> autocompletionUseCaseCurrentProvider,
      Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseCurrentProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.autocompletionViewModelFactoryProvider = autocompletionViewModelFactoryProvider;
    this.autocompletionUseCaseLegacyProvider = autocompletionUseCaseLegacyProvider;
    this.autocompletionHistoryUseCaseLegacyProvider = autocompletionHistoryUseCaseLegacyProvider;
    this.autocompletionUseCaseCurrentProvider = autocompletionUseCaseCurrentProvider;
    this.autocompletionHistoryUseCaseCurrentProvider = autocompletionHistoryUseCaseCurrentProvider;
  }

  // Builds the injector from the six providers in the same order the constructor takes them.
  public static MembersInjector<AroundMeSearchFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<AutocompletionViewModel.Factory> autocompletionViewModelFactoryProvider,
      Provider<AutocompletionUseCase> autocompletionUseCaseLegacyProvider,
      Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseLegacyProvider,
      Provider<AutocompletionUseCase> autocompletionUseCaseCurrentProvider,
      Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseCurrentProvider) {
    return new AroundMeSearchFragment_MembersInjector(networkManagerProvider, autocompletionViewModelFactoryProvider, autocompletionUseCaseLegacyProvider, autocompletionHistoryUseCaseLegacyProvider, autocompletionUseCaseCurrentProvider, autocompletionHistoryUseCaseCurrentProvider);
  }

  // Sets the six fields in a fixed order, calling each provider's get() once per injection. An
  // exception from a provider stops the sequence and leaves the remaining fields as they were.
  @Override
  public void injectMembers(AroundMeSearchFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectAutocompletionViewModelAssistedFactory(instance, autocompletionViewModelFactoryProvider.get());
    injectAutocompletionUseCaseLegacy(instance, autocompletionUseCaseLegacyProvider.get());
    injectAutocompletionHistoryUseCaseLegacy(instance, autocompletionHistoryUseCaseLegacyProvider.get());
    injectAutocompletionUseCaseCurrent(instance, autocompletionUseCaseCurrentProvider.get());
    injectAutocompletionHistoryUseCaseCurrent(instance, autocompletionHistoryUseCaseCurrentProvider.get());
  }

  // The qualifier on this setter marks the current history use case binding; the setter itself
  // only assigns the field.
  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeSearchFragment.autocompletionHistoryUseCaseCurrent")
  @AutocompletionCurrent
  public static void injectAutocompletionHistoryUseCaseCurrent(
      AroundMeSearchFragment instance,
      AutocompletionHistoryUseCase autocompletionHistoryUseCaseCurrent) {
    instance.autocompletionHistoryUseCaseCurrent = autocompletionHistoryUseCaseCurrent;
  }

  // Carries the legacy qualifier, mirroring the current variant above, and writes the legacy
  // history use case field.
  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeSearchFragment.autocompletionHistoryUseCaseLegacy")
  @AutocompletionLegacy
  public static void injectAutocompletionHistoryUseCaseLegacy(
      AroundMeSearchFragment instance,
      AutocompletionHistoryUseCase autocompletionHistoryUseCaseLegacy) {
    instance.autocompletionHistoryUseCaseLegacy = autocompletionHistoryUseCaseLegacy;
  }

  // Writes the current autocompletion use case field; the qualifier matches the binding drawn from
  // the current provider in injectMembers.
  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeSearchFragment.autocompletionUseCaseCurrent")
  @AutocompletionCurrent
  public static void injectAutocompletionUseCaseCurrent(AroundMeSearchFragment instance,
      AutocompletionUseCase autocompletionUseCaseCurrent) {
    instance.autocompletionUseCaseCurrent = autocompletionUseCaseCurrent;
  }

  // Writes the legacy autocompletion use case field, paired with the legacy provider in
  // injectMembers.
  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeSearchFragment.autocompletionUseCaseLegacy")
  @AutocompletionLegacy
  public static void injectAutocompletionUseCaseLegacy(AroundMeSearchFragment instance,
      AutocompletionUseCase autocompletionUseCaseLegacy) {
    instance.autocompletionUseCaseLegacy = autocompletionUseCaseLegacy;
  }

  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeSearchFragment.autocompletionViewModelAssistedFactory")
  public static void injectAutocompletionViewModelAssistedFactory(
      AroundMeSearchFragment instance,
      AutocompletionViewModel.Factory autocompletionViewModelAssistedFactory) {
    instance.autocompletionViewModelAssistedFactory = autocompletionViewModelAssistedFactory;
  }

  // Like the other setters, assigns whatever value it is given, null included, without checks.
  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeSearchFragment.networkManager")
  public static void injectNetworkManager(AroundMeSearchFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
