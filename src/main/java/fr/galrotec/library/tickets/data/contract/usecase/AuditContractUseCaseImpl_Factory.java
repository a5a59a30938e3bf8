/*
 * Builds AuditContractUseCaseImpl objects for Dagger from a single ContractRepository provider.
 * create() stores the provider, and get() resolves it and passes the result to newInstance().
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.contract.repository.ContractRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuditContractUseCaseImpl_Factory implements Factory<AuditContractUseCaseImpl> {
  private final Provider<ContractRepository> contractRepositoryProvider;

  private AuditContractUseCaseImpl_Factory(Provider<ContractRepository> contractRepositoryProvider) {
    this.contractRepositoryProvider = contractRepositoryProvider;
  }

  @Override
  public AuditContractUseCaseImpl get() {
    // The repository provider is asked on every call, and each call yields a new use case object.
    // Whether they share one repository depends on that provider.
    return newInstance(contractRepositoryProvider.get());
  }

  public static AuditContractUseCaseImpl_Factory create(
      Provider<ContractRepository> contractRepositoryProvider) {
    return new AuditContractUseCaseImpl_Factory(contractRepositoryProvider);
  }

  public static AuditContractUseCaseImpl newInstance(ContractRepository contractRepository) {
    return new AuditContractUseCaseImpl(contractRepository);
  }
}
