/*
 * Builds ReadContractUseCaseImpl instances for Dagger from six dependency providers. create stores
 * the providers without resolving them. get resolves each provider at call time and passes the
 * values to newInstance, which calls the use case constructor directly. Nothing is cached here, so
 * every get call yields a fresh use case.
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.LongPreference;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

/**
 * The empty scope metadata means the use case is unscoped. The qualifier metadata records the
 * qualifier that one of the constructor parameters carries, so the graph binds that parameter to
 * the qualified binding instead of an unqualified one of the same type.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.TicketsPassReadOperationTimeStamp")
@DaggerGenerated
public final class ReadContractUseCaseImpl_Factory implements Factory<ReadContractUseCaseImpl> {
  /**
   * Providers are held rather than values, so dependencies are obtained only when get runs and
   * each provider applies its own scope.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ContractRepository> contractRepository;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private final Provider<TimeRepository> timeRepository;

  private final Provider<LongPreference> longPreference;

  private final Provider<TicketsLocalRepository> ticketsLocalRepository;

  private ReadContractUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepository,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<TimeRepository> timeRepository, Provider<LongPreference> longPreference,
      Provider<TicketsLocalRepository> ticketsLocalRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.contractRepository = contractRepository;
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
    this.timeRepository = timeRepository;
    this.longPreference = longPreference;
    this.ticketsLocalRepository = ticketsLocalRepository;
  }

  @Override
  public ReadContractUseCaseImpl get() {
    // Each provider is asked once per call, in constructor order, so a provider that throws stops
    // construction before later providers are touched.
    return newInstance(coroutineContextProvider.get(), contractRepository.get(), getCurrentSourceTypeUseCase.get(), timeRepository.get(), longPreference.get(), ticketsLocalRepository.get());
  }

  public static ReadContractUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepository,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<TimeRepository> timeRepository, Provider<LongPreference> longPreference,
      Provider<TicketsLocalRepository> ticketsLocalRepository) {
    return new ReadContractUseCaseImpl_Factory(coroutineContextProvider, contractRepository, getCurrentSourceTypeUseCase, timeRepository, longPreference, ticketsLocalRepository);
  }

  /**
   * Builds the use case from ready values without providers, the same path get takes after
   * resolving them.
   */
  public static ReadContractUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, ContractRepository contractRepository,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase, TimeRepository timeRepository,
      LongPreference longPreference, TicketsLocalRepository ticketsLocalRepository) {
    return new ReadContractUseCaseImpl(coroutineContextProvider, contractRepository, getCurrentSourceTypeUseCase, timeRepository, longPreference, ticketsLocalRepository);
  }
}
