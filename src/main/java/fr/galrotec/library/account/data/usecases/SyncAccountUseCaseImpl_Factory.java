/*
 * Supplies SyncAccountUseCaseImpl around an AccountValidationRepository. get() resolves the
 * repository, and newInstance passes it unchanged to the constructor.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountValidationRepository;

import javax.inject.Provider;

/**
 * The binding is unscoped and unqualified, so the repository is matched by type and a new use case
 * is built per get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncAccountUseCaseImpl_Factory implements Factory<SyncAccountUseCaseImpl> {
  private final Provider<AccountValidationRepository> accountValidationRepositoryProvider;

  public SyncAccountUseCaseImpl_Factory(
      Provider<AccountValidationRepository> accountValidationRepositoryProvider) {
    this.accountValidationRepositoryProvider = accountValidationRepositoryProvider;
  }

  @Override
  public SyncAccountUseCaseImpl get() {
    return newInstance(accountValidationRepositoryProvider.get());
  }

  public static SyncAccountUseCaseImpl_Factory create(
      Provider<AccountValidationRepository> accountValidationRepositoryProvider) {
    return new SyncAccountUseCaseImpl_Factory(accountValidationRepositoryProvider);
  }

  /**
   * Lets callers build the use case from an existing repository without going through a provider.
   */
  public static SyncAccountUseCaseImpl newInstance(
      AccountValidationRepository accountValidationRepository) {
    return new SyncAccountUseCaseImpl(accountValidationRepository);
  }
}
