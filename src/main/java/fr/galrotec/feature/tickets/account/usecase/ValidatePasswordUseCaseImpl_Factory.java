/*
 * Builds ValidatePasswordUseCaseImpl, whose only dependency is a CoroutineContextProvider. The
 * factory holds a provider for it; get resolves that provider and calls newInstance, so every call
 * yields a new use case.
 */
package fr.galrotec.feature.tickets.account.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ValidatePasswordUseCaseImpl_Factory implements Factory<ValidatePasswordUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public ValidatePasswordUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ValidatePasswordUseCaseImpl get() {
    // Resolved on each call rather than cached in the factory.
    return newInstance(coroutineContextProvider.get());
  }

  public static ValidatePasswordUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ValidatePasswordUseCaseImpl_Factory(coroutineContextProvider);
  }

  /**
   * Direct constructor call with an already resolved context provider.
   */
  public static ValidatePasswordUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider) {
    return new ValidatePasswordUseCaseImpl(coroutineContextProvider);
  }
}
