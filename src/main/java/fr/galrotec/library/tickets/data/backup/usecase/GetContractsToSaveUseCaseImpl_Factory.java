/*
 * Supplies GetContractsToSaveUseCaseImpl objects from four providers: coroutine context, string
 * preference, contract repository and a parameterised boolean use case. create captures the
 * providers, and each get call pulls one value from each and hands them through newInstance to the
 * constructor. No result is kept between calls, so each get builds a separate use case.
 */
package fr.galrotec.library.tickets.data.backup.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigBooleanType;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository;

/**
 * One qualifier is listed, so one dependency must come from a binding marked with it, not just any
 * binding of its type.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.DematSupportInstalled")
@DaggerGenerated
public final class GetContractsToSaveUseCaseImpl_Factory implements Factory<GetContractsToSaveUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<StringPreference> preferenceProvider;

  private final Provider<ContractRepository> contractRepositoryProvider;

  /**
   * The generic arguments are part of the requested type. The graph must bind exactly
   * NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean>; a binding of the same interface
   * with other type arguments does not satisfy this provider.
   */
  private final Provider<NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean>> paramsUseCaseProvider;

  /**
   * Only create calls this constructor, and it performs no null checks on the providers.
   */
  private GetContractsToSaveUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean>> paramsUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.preferenceProvider = preferenceProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
    this.paramsUseCaseProvider = paramsUseCaseProvider;
  }

  @Override
  public GetContractsToSaveUseCaseImpl get() {
    // All four providers are read on every call, in field order. A provider that throws aborts
    // construction before the constructor runs.
    return newInstance(coroutineContextProvider.get(), preferenceProvider.get(), contractRepositoryProvider.get(), paramsUseCaseProvider.get());
  }

  public static GetContractsToSaveUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StringPreference> preferenceProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean>> paramsUseCaseProvider) {
    return new GetContractsToSaveUseCaseImpl_Factory(coroutineContextProvider, preferenceProvider, contractRepositoryProvider, paramsUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already have the four dependencies in hand.
   */
  public static GetContractsToSaveUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, StringPreference preference,
      ContractRepository contractRepository,
      NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean> paramsUseCase) {
    return new GetContractsToSaveUseCaseImpl(coroutineContextProvider, preference, contractRepository, paramsUseCase);
  }
}
