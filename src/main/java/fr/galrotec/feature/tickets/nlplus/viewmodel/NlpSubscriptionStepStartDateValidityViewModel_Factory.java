/*
 * Builds the start-date and validity step view model for injection from four dependencies: a time
 * repository and use cases that start a subscription, fetch the minimum start date and report
 * whether a subscription is ongoing. The factory stores one provider for each dependency. Each
 * get() resolves all four providers in constructor order and hands the values to newInstance,
 * which calls the view model constructor. The private constructor means factories come only from
 * create, so the parameter order in create, get and newInstance must stay aligned with the view
 * model constructor.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.IsOnGoingNlpSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetStartMinDateUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpUserStartSubscriptionUseCase;
import fr.galrotec.library.core.repository.TimeRepository;

/**
 * Implements Dagger's Factory, so one get() call yields a fully built view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpSubscriptionStepStartDateValidityViewModel_Factory implements Factory<NlpSubscriptionStepStartDateValidityViewModel> {
  // Held as a provider, so the time repository is requested only when get() builds a view model.
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<NlpUserStartSubscriptionUseCase> startSubscriptionUseCaseProvider;

  private final Provider<NlpSubscriptionGetStartMinDateUseCase> startMinDateUseCaseProvider;

  private final Provider<IsOnGoingNlpSubscriptionUseCase> isOnGoingSubscriptionUseCaseProvider;

  private NlpSubscriptionStepStartDateValidityViewModel_Factory(
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<NlpUserStartSubscriptionUseCase> startSubscriptionUseCaseProvider,
      Provider<NlpSubscriptionGetStartMinDateUseCase> startMinDateUseCaseProvider,
      Provider<IsOnGoingNlpSubscriptionUseCase> isOnGoingSubscriptionUseCaseProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.startSubscriptionUseCaseProvider = startSubscriptionUseCaseProvider;
    this.startMinDateUseCaseProvider = startMinDateUseCaseProvider;
    this.isOnGoingSubscriptionUseCaseProvider = isOnGoingSubscriptionUseCaseProvider;
  }

  // Each call creates a new view model. The four values come from their providers at that moment,
  // and whether they are shared depends on each provider's scope.
  @Override
  public NlpSubscriptionStepStartDateValidityViewModel get() {
    return newInstance(timeRepositoryProvider.get(), startSubscriptionUseCaseProvider.get(), startMinDateUseCaseProvider.get(), isOnGoingSubscriptionUseCaseProvider.get());
  }

  public static NlpSubscriptionStepStartDateValidityViewModel_Factory create(
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<NlpUserStartSubscriptionUseCase> startSubscriptionUseCaseProvider,
      Provider<NlpSubscriptionGetStartMinDateUseCase> startMinDateUseCaseProvider,
      Provider<IsOnGoingNlpSubscriptionUseCase> isOnGoingSubscriptionUseCaseProvider) {
    return new NlpSubscriptionStepStartDateValidityViewModel_Factory(timeRepositoryProvider, startSubscriptionUseCaseProvider, startMinDateUseCaseProvider, isOnGoingSubscriptionUseCaseProvider);
  }

  // Static so that code holding ready instances can build the view model directly. The arguments
  // go to the constructor in the same order as they are declared here.
  public static NlpSubscriptionStepStartDateValidityViewModel newInstance(
      TimeRepository timeRepository, NlpUserStartSubscriptionUseCase startSubscriptionUseCase,
      NlpSubscriptionGetStartMinDateUseCase startMinDateUseCase,
      IsOnGoingNlpSubscriptionUseCase isOnGoingSubscriptionUseCase) {
    return new NlpSubscriptionStepStartDateValidityViewModel(timeRepository, startSubscriptionUseCase, startMinDateUseCase, isOnGoingSubscriptionUseCase);
  }
}
