/*
 * Builds NlpGetUserInfoUrlUseCaseImpl from a coroutine context, an edit-account URL source and a
 * Locale provider. Unlike the other dependencies, the Locale is not resolved at construction: the
 * use case receives the provider itself.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.EditAccountUrlProvider;
import fr.galrotec.library.core.CoroutineContextProvider;

import java.util.Locale;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpGetUserInfoUrlUseCaseImpl_Factory implements Factory<NlpGetUserInfoUrlUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<EditAccountUrlProvider> editAccountUrlProvider;

  /**
   * Kept as a provider and handed on as one, so the use case reads the Locale whenever it calls
   * get, not once at creation.
   */
  private final Provider<Locale> localeProvider;

  private NlpGetUserInfoUrlUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EditAccountUrlProvider> editAccountUrlProvider, Provider<Locale> localeProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.editAccountUrlProvider = editAccountUrlProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public NlpGetUserInfoUrlUseCaseImpl get() {
    // Only the first two providers are resolved here. localeProvider goes through unresolved;
    // dagger.internal.Provider extends javax.inject.Provider, so it matches newInstance's
    // parameter type.
    return newInstance(coroutineContextProvider.get(), editAccountUrlProvider.get(), localeProvider);
  }

  public static NlpGetUserInfoUrlUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EditAccountUrlProvider> editAccountUrlProvider, Provider<Locale> localeProvider) {
    return new NlpGetUserInfoUrlUseCaseImpl_Factory(coroutineContextProvider, editAccountUrlProvider, localeProvider);
  }

  public static NlpGetUserInfoUrlUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      EditAccountUrlProvider editAccountUrlProvider, javax.inject.Provider<Locale> localeProvider) {
    return new NlpGetUserInfoUrlUseCaseImpl(coroutineContextProvider, editAccountUrlProvider, localeProvider);
  }
}
