/*
 * Builds GetContractsToSaveUseCaseMockImpl instances whose only dependency is a
 * CoroutineContextProvider, pulled from a stored provider whenever get runs. create and
 * newInstance offer the same construction from a provider or from a ready value.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetContractsToSaveUseCaseMockImpl_Factory implements Factory<GetContractsToSaveUseCaseMockImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public GetContractsToSaveUseCaseMockImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetContractsToSaveUseCaseMockImpl get() {
    // The coroutine provider is queried again on every call, and the resulting use case is never
    // cached by this factory.
    return newInstance(coroutineContextProvider.get());
  }

  public static GetContractsToSaveUseCaseMockImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetContractsToSaveUseCaseMockImpl_Factory(coroutineContextProvider);
  }

  public static GetContractsToSaveUseCaseMockImpl newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new GetContractsToSaveUseCaseMockImpl(coroutineContextProvider);
  }
}
