/*
 * Builds EndRidePictureReasonsViewModel instances for the dependency graph. The factory holds four
 * providers, one per constructor argument. Each get() call asks every provider for a value and
 * passes the four results, in constructor order, to newInstance, which runs the constructor.
 * create only stores the providers, so no dependency is resolved until get() runs. newInstance can
 * also be called directly with objects already in hand.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetEndPictureReasonsUseCase;
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.SendEndPictureReasonUseCase;
import fr.galrotec.feature.maas.micromobility.endridepicture.tracker.MicromobilityEndRidePictureTracker;
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EndRidePictureReasonsViewModel_Factory implements Factory<EndRidePictureReasonsViewModel> {
  /**
   * The four provider fields are set once in the constructor and never reassigned. Whether a
   * provider hands back a new or a shared object is up to that provider, not this factory.
   */
  private final Provider<GetEndPictureReasonsUseCase> getEndPictureReasonsUseCaseProvider;

  private final Provider<SendEndPictureReasonUseCase> sendEndPictureReasonUseCaseProvider;

  private final Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider;

  private final Provider<MicromobilityEndRidePictureTracker> micromobilityEndRidePictureTrackerProvider;

  private EndRidePictureReasonsViewModel_Factory(
      Provider<GetEndPictureReasonsUseCase> getEndPictureReasonsUseCaseProvider,
      Provider<SendEndPictureReasonUseCase> sendEndPictureReasonUseCaseProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<MicromobilityEndRidePictureTracker> micromobilityEndRidePictureTrackerProvider) {
    this.getEndPictureReasonsUseCaseProvider = getEndPictureReasonsUseCaseProvider;
    this.sendEndPictureReasonUseCaseProvider = sendEndPictureReasonUseCaseProvider;
    this.getLocalOrderDataUseCaseProvider = getLocalOrderDataUseCaseProvider;
    this.micromobilityEndRidePictureTrackerProvider = micromobilityEndRidePictureTrackerProvider;
  }

  /**
   * Every call builds a new view model, because newInstance always invokes the constructor. The
   * providers are asked in argument order, from the reasons use case to the tracker.
   */
  @Override
  public EndRidePictureReasonsViewModel get() {
    return newInstance(getEndPictureReasonsUseCaseProvider.get(), sendEndPictureReasonUseCaseProvider.get(), getLocalOrderDataUseCaseProvider.get(), micromobilityEndRidePictureTrackerProvider.get());
  }

  /**
   * The constructor is private, so this is the way to obtain a factory. It keeps the providers
   * without calling any of them.
   */
  public static EndRidePictureReasonsViewModel_Factory create(
      Provider<GetEndPictureReasonsUseCase> getEndPictureReasonsUseCaseProvider,
      Provider<SendEndPictureReasonUseCase> sendEndPictureReasonUseCaseProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<MicromobilityEndRidePictureTracker> micromobilityEndRidePictureTrackerProvider) {
    return new EndRidePictureReasonsViewModel_Factory(getEndPictureReasonsUseCaseProvider, sendEndPictureReasonUseCaseProvider, getLocalOrderDataUseCaseProvider, micromobilityEndRidePictureTrackerProvider);
  }

  /**
   * The arguments are passed through unchanged and in the order the view model constructor
   * declares them. Any change to that constructor's parameters must be mirrored here and in get().
   */
  public static EndRidePictureReasonsViewModel newInstance(
      GetEndPictureReasonsUseCase getEndPictureReasonsUseCase,
      SendEndPictureReasonUseCase sendEndPictureReasonUseCase,
      GetLocalOrderDataUseCase getLocalOrderDataUseCase,
      MicromobilityEndRidePictureTracker micromobilityEndRidePictureTracker) {
    return new EndRidePictureReasonsViewModel(getEndPictureReasonsUseCase, sendEndPictureReasonUseCase, getLocalOrderDataUseCase, micromobilityEndRidePictureTracker);
  }
}
