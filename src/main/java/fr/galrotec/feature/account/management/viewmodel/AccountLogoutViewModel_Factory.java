/*
 * Builds AccountLogoutViewModel from a schedules use case and a remote logout use case. create
 * stores their providers, get resolves both on each call, and newInstance passes them to the
 * constructor. Compared with the force-logout factory, it takes neither the login-state nor the
 * app-auth logout use case.
 */
package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.BonjourRemoteLogoutUseCase;
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;

/**
 * The empty qualifier list means neither dependency is requested under a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountLogoutViewModel_Factory implements Factory<AccountLogoutViewModel> {
  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  private final Provider<BonjourRemoteLogoutUseCase> bonjourRemoteLogoutUseCaseProvider;

  private AccountLogoutViewModel_Factory(
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<BonjourRemoteLogoutUseCase> bonjourRemoteLogoutUseCaseProvider) {
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
    this.bonjourRemoteLogoutUseCaseProvider = bonjourRemoteLogoutUseCaseProvider;
  }

  @Override
  public AccountLogoutViewModel get() {
    // The schedules use case is resolved first, then remote logout, matching the constructor. Both
    // are resolved afresh on every call.
    return newInstance(schedulesAccountAttributeUseCaseProvider.get(), bonjourRemoteLogoutUseCaseProvider.get());
  }

  public static AccountLogoutViewModel_Factory create(
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<BonjourRemoteLogoutUseCase> bonjourRemoteLogoutUseCaseProvider) {
    return new AccountLogoutViewModel_Factory(schedulesAccountAttributeUseCaseProvider, bonjourRemoteLogoutUseCaseProvider);
  }

  /**
   * Builds the view model directly from already resolved use cases, with no providers involved.
   */
  public static AccountLogoutViewModel newInstance(
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase,
      BonjourRemoteLogoutUseCase bonjourRemoteLogoutUseCase) {
    return new AccountLogoutViewModel(schedulesAccountAttributeUseCase, bonjourRemoteLogoutUseCase);
  }
}
