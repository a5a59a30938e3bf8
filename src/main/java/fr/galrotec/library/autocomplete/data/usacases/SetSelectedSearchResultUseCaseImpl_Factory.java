/*
 * Builds SetSelectedSearchResultUseCaseImpl instances for Dagger from two providers, one for a
 * CoroutineContextProvider and one for an AutocompletionRepositoryDomain. create wraps the two
 * providers in a factory. get pulls one value from each provider at call time and hands both to
 * newInstance. newInstance calls the constructor directly, so code that already holds both
 * dependencies can skip the providers.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetSelectedSearchResultUseCaseImpl_Factory implements Factory<SetSelectedSearchResultUseCaseImpl> {
    private final Provider<CoroutineContextProvider> coroutineContextProvider;

    private final Provider<AutocompletionRepositoryDomain> autocompletionRepositoryProvider;

    public SetSelectedSearchResultUseCaseImpl_Factory(
            Provider<CoroutineContextProvider> coroutineContextProvider,
            Provider<AutocompletionRepositoryDomain> autocompletionRepositoryProvider) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.autocompletionRepositoryProvider = autocompletionRepositoryProvider;
    }

    @Override
    public SetSelectedSearchResultUseCaseImpl get() {
        // The providers are read on every get call, not in the constructor, so whether each call
        // gets fresh or shared dependencies depends on how those providers are scoped; the
        // arguments are passed in constructor order.
        return newInstance(coroutineContextProvider.get(), autocompletionRepositoryProvider.get());
    }

    public static SetSelectedSearchResultUseCaseImpl_Factory create(
            Provider<CoroutineContextProvider> coroutineContextProvider,
            Provider<AutocompletionRepositoryDomain> autocompletionRepositoryProvider) {
        return new SetSelectedSearchResultUseCaseImpl_Factory(coroutineContextProvider, autocompletionRepositoryProvider);
    }

    public static SetSelectedSearchResultUseCaseImpl newInstance(
            CoroutineContextProvider coroutineContextProvider,
            AutocompletionRepositoryDomain autocompletionRepository) {
        return new SetSelectedSearchResultUseCaseImpl(coroutineContextProvider, autocompletionRepository);
    }
}
