/*
 * Builds AccountForceLogoutViewModel objects for Hilt from four injected use cases. create stores
 * one Provider per dependency; each get call resolves all four and hands them to newInstance,
 * which invokes the view model constructor. newInstance can also be called directly with
 * ready-made use cases, bypassing the providers.
 */
package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.BonjourRemoteLogoutUseCase;
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;

/**
 * Records that at least one constructor dependency is requested under the BonjourAppAuth
 * qualifier, so the graph must offer a binding carrying that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class AccountForceLogoutViewModel_Factory implements Factory<AccountForceLogoutViewModel> {
  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  private final Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider;

  private final Provider<BonjourRemoteLogoutUseCase> bonjourRemoteLogoutUseCaseProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  /**
   * Private so instances come only through create; the providers are stored exactly as passed,
   * with no null checks.
   */
  private AccountForceLogoutViewModel_Factory(
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider,
      Provider<BonjourRemoteLogoutUseCase> bonjourRemoteLogoutUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider) {
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
    this.appAuthLogoutUseCaseProvider = appAuthLogoutUseCaseProvider;
    this.bonjourRemoteLogoutUseCaseProvider = bonjourRemoteLogoutUseCaseProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
  }

  @Override
  public AccountForceLogoutViewModel get() {
    // Every call resolves the providers again, in constructor order. Whether the same use case
    // objects come back depends on how those bindings are scoped, not on this factory.
    return newInstance(schedulesAccountAttributeUseCaseProvider.get(), appAuthLogoutUseCaseProvider.get(), bonjourRemoteLogoutUseCaseProvider.get(), isLoggedUseCaseProvider.get());
  }

  public static AccountForceLogoutViewModel_Factory create(
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider,
      Provider<BonjourRemoteLogoutUseCase> bonjourRemoteLogoutUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider) {
    return new AccountForceLogoutViewModel_Factory(schedulesAccountAttributeUseCaseProvider, appAuthLogoutUseCaseProvider, bonjourRemoteLogoutUseCaseProvider, isLoggedUseCaseProvider);
  }

  /**
   * The one place that maps use cases to constructor slots, so the argument order must track the
   * AccountForceLogoutViewModel constructor.
   */
  public static AccountForceLogoutViewModel newInstance(
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase,
      AppAuthLogoutUseCase appAuthLogoutUseCase, BonjourRemoteLogoutUseCase bonjourRemoteLogoutUseCase,
      IsLoggedUseCase isLoggedUseCase) {
    return new AccountForceLogoutViewModel(schedulesAccountAttributeUseCase, appAuthLogoutUseCase, bonjourRemoteLogoutUseCase, isLoggedUseCase);
  }
}
