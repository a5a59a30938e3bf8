/*
 * Builds MaasConfirmPaymentViewModel instances for the dependency graph from four providers.
 * create stores the providers, and each get call pulls one value from every provider and passes
 * them, in constructor order, to newInstance, which calls the constructor. newInstance can also be
 * called directly with ready dependencies. The qualifier metadata records that BonjourAppAuth
 * qualifies one of these dependencies.
 */
package fr.galrotec.feature.maas.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.payment.domain.repository.MaasPaymentRepository;
import fr.galrotec.library.maas.data.payment.domain.usecase.WaitForPaymentEventUseCase;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class MaasConfirmPaymentViewModel_Factory implements Factory<MaasConfirmPaymentViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MaasPaymentRepository> paymentRepositoryProvider;

  private final Provider<WaitForPaymentEventUseCase> waitForPaymentEventUseCaseProvider;

  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  /**
   * Private, so instances come only through create.
   */
  private MaasConfirmPaymentViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MaasPaymentRepository> paymentRepositoryProvider,
      Provider<WaitForPaymentEventUseCase> waitForPaymentEventUseCaseProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.waitForPaymentEventUseCaseProvider = waitForPaymentEventUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public MaasConfirmPaymentViewModel get() {
    return newInstance(contextProvider.get(), paymentRepositoryProvider.get(), waitForPaymentEventUseCaseProvider.get(), getUserUseCaseProvider.get());
  }

  public static MaasConfirmPaymentViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MaasPaymentRepository> paymentRepositoryProvider,
      Provider<WaitForPaymentEventUseCase> waitForPaymentEventUseCaseProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    return new MaasConfirmPaymentViewModel_Factory(contextProvider, paymentRepositoryProvider, waitForPaymentEventUseCaseProvider, getUserUseCaseProvider);
  }

  /**
   * Takes values rather than providers. The argument order must match the view model constructor's
   * parameter order.
   */
  public static MaasConfirmPaymentViewModel newInstance(CoroutineContextProvider contextProvider,
      MaasPaymentRepository paymentRepository,
      WaitForPaymentEventUseCase waitForPaymentEventUseCase, AppAuthGetUserUseCase getUserUseCase) {
    return new MaasConfirmPaymentViewModel(contextProvider, paymentRepository, waitForPaymentEventUseCase, getUserUseCase);
  }
}
