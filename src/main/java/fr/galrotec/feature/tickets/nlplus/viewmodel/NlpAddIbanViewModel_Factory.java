/*
 * Builds the IBAN view model from one provider of the SEPA init use case. get asks that provider
 * for a use case on each call and passes it to newInstance, which only calls the view model's
 * constructor. The constructor is private, so the static create method is the way to wrap a
 * provider into a factory.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpInitSepaUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpAddIbanViewModel_Factory implements Factory<NlpAddIbanViewModel> {
  private final Provider<NlpInitSepaUseCase> initSepaUseCaseProvider;

  private NlpAddIbanViewModel_Factory(Provider<NlpInitSepaUseCase> initSepaUseCaseProvider) {
    this.initSepaUseCaseProvider = initSepaUseCaseProvider;
  }

  @Override
  public NlpAddIbanViewModel get() {
    return newInstance(initSepaUseCaseProvider.get());
  }

  public static NlpAddIbanViewModel_Factory create(
      Provider<NlpInitSepaUseCase> initSepaUseCaseProvider) {
    return new NlpAddIbanViewModel_Factory(initSepaUseCaseProvider);
  }

  public static NlpAddIbanViewModel newInstance(NlpInitSepaUseCase initSepaUseCase) {
    return new NlpAddIbanViewModel(initSepaUseCase);
  }
}
