/*
 * Creates NlpGetIbansFlowUseCaseImpl objects from a payment repository and the authenticated user
 * lookup. Create keeps both providers. Get resolves the repository, then the user use case, and
 * passes them through newInstance to the constructor, yielding a new instance per call.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.library.tickets.data.nlp.repository.NlpPaymentRepository;

/**
 * The IdfmAppAuth qualifier applies to one of the two dependencies, so that dependency's provider
 * must be the qualified binding.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpGetIbansFlowUseCaseImpl_Factory implements Factory<NlpGetIbansFlowUseCaseImpl> {
  private final Provider<NlpPaymentRepository> nlpPaymentRepository;

  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase;

  private NlpGetIbansFlowUseCaseImpl_Factory(
      Provider<NlpPaymentRepository> nlpPaymentRepository,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase) {
    this.nlpPaymentRepository = nlpPaymentRepository;
    this.appAuthGetUserUseCase = appAuthGetUserUseCase;
  }

  @Override
  public NlpGetIbansFlowUseCaseImpl get() {
    return newInstance(nlpPaymentRepository.get(), appAuthGetUserUseCase.get());
  }

  public static NlpGetIbansFlowUseCaseImpl_Factory create(
      Provider<NlpPaymentRepository> nlpPaymentRepository,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase) {
    return new NlpGetIbansFlowUseCaseImpl_Factory(nlpPaymentRepository, appAuthGetUserUseCase);
  }

  // The repository comes first and the user lookup second here, and create and get keep the same
  // order.
  public static NlpGetIbansFlowUseCaseImpl newInstance(NlpPaymentRepository nlpPaymentRepository,
      AppAuthGetUserUseCase appAuthGetUserUseCase) {
    return new NlpGetIbansFlowUseCaseImpl(nlpPaymentRepository, appAuthGetUserUseCase);
  }
}
