/*
 * Builds MaasInitPaymentViewModel instances from four providers. create keeps them, and each get
 * resolves every provider once and hands the values to newInstance, which runs the constructor.
 * newInstance also serves callers that already hold the dependencies. The qualifier metadata
 * records BonjourAppAuth as qualifying one of these dependencies.
 */
package fr.galrotec.feature.maas.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.utils.PhoneNumberHelper;
import fr.galrotec.library.maas.data.payment.domain.repository.MaasPaymentRepository;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class MaasInitPaymentViewModel_Factory implements Factory<MaasInitPaymentViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MaasPaymentRepository> paymentRepositoryProvider;

  private final Provider<PhoneNumberHelper> phoneNumberHelperProvider;

  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private MaasInitPaymentViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MaasPaymentRepository> paymentRepositoryProvider,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public MaasInitPaymentViewModel get() {
    return newInstance(contextProvider.get(), paymentRepositoryProvider.get(), phoneNumberHelperProvider.get(), getUserUseCaseProvider.get());
  }

  public static MaasInitPaymentViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MaasPaymentRepository> paymentRepositoryProvider,
      Provider<PhoneNumberHelper> phoneNumberHelperProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    return new MaasInitPaymentViewModel_Factory(contextProvider, paymentRepositoryProvider, phoneNumberHelperProvider, getUserUseCaseProvider);
  }

  /**
   * Arguments are passed straight through in the constructor's own parameter order.
   */
  public static MaasInitPaymentViewModel newInstance(CoroutineContextProvider contextProvider,
      MaasPaymentRepository paymentRepository, PhoneNumberHelper phoneNumberHelper,
      AppAuthGetUserUseCase getUserUseCase) {
    return new MaasInitPaymentViewModel(contextProvider, paymentRepository, phoneNumberHelper, getUserUseCase);
  }
}
