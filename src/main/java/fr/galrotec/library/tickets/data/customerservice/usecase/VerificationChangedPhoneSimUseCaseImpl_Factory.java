/*
 * Supplies VerificationChangedPhoneSimUseCaseImpl objects to the injection graph. create stores
 * five providers, one per constructor dependency. get asks each provider for a value in a fixed
 * order and hands the values to newInstance, which calls the five-argument constructor. The
 * factory keeps no instance of its own, so every get call builds a new use case object. Whether
 * the dependencies themselves are shared depends on the providers it was given.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationChangedPhoneSimUseCaseImpl_Factory implements Factory<VerificationChangedPhoneSimUseCaseImpl> {
  /**
   * Supplies the first constructor argument. All five provider fields are final and are assigned
   * only in the private constructor.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider;

  private final Provider<GetStatusUseCase> getStatusUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider;

  /**
   * Private, so instances come only through create, which takes the providers in the same order as
   * the fields.
   */
  private VerificationChangedPhoneSimUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider,
      Provider<GetStatusUseCase> getStatusUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.getAgentInformationUseCaseProvider = getAgentInformationUseCaseProvider;
    this.getStatusUseCaseProvider = getStatusUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.getCalypsoIdUseCaseProvider = getCalypsoIdUseCaseProvider;
  }

  @Override
  public VerificationChangedPhoneSimUseCaseImpl get() {
    // The providers' get calls run left to right: coroutine context, agent information, status,
    // current source type, then Calypso id. An exception from any one of them stops construction
    // before the constructor is reached.
    return newInstance(coroutineContextProvider.get(), getAgentInformationUseCaseProvider.get(), getStatusUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), getCalypsoIdUseCaseProvider.get());
  }

  public static VerificationChangedPhoneSimUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider,
      Provider<GetStatusUseCase> getStatusUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider) {
    return new VerificationChangedPhoneSimUseCaseImpl_Factory(coroutineContextProvider, getAgentInformationUseCaseProvider, getStatusUseCaseProvider, getCurrentSourceTypeUseCaseProvider, getCalypsoIdUseCaseProvider);
  }

  /**
   * Lets callers build the use case without providers when they already hold the values. The
   * parameter order mirrors the constructor, and the five parameter types are all distinct, so a
   * misordered call fails to compile.
   */
  public static VerificationChangedPhoneSimUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      GetAgentInformationUseCase getAgentInformationUseCase, GetStatusUseCase getStatusUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase, GetCalypsoIdUseCase getCalypsoIdUseCase) {
    return new VerificationChangedPhoneSimUseCaseImpl(coroutineContextProvider, getAgentInformationUseCase, getStatusUseCase, getCurrentSourceTypeUseCase, getCalypsoIdUseCase);
  }
}
