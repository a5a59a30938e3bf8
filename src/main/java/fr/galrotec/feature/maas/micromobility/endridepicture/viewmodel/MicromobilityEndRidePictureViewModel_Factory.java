/*
 * Builds MicromobilityEndRidePictureViewModel instances from six dependencies: the reasons,
 * send-reason, temporary-URI and upload use cases, local order data, and the tracker. The
 * constructor or create keeps one provider per dependency. get pulls a value from each provider
 * and passes them to newInstance, which calls the view model constructor. newInstance can also be
 * called with ready objects, bypassing the providers. All three methods share one fixed argument
 * order, so changing the view model's parameter order requires changing these calls together.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetEndPictureReasonsUseCase;
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetTempEndPictureUriUseCase;
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.SendEndPictureReasonUseCase;
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.UploadEndPictureUseCase;
import fr.galrotec.feature.maas.micromobility.endridepicture.tracker.MicromobilityEndRidePictureTracker;
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndRidePictureViewModel_Factory implements Factory<MicromobilityEndRidePictureViewModel> {
  /**
   * Providers are stored instead of values, so each get call resolves its dependencies from the
   * graph at that moment rather than at factory construction.
   */
  private final Provider<GetEndPictureReasonsUseCase> getEndPictureReasonsUseCaseProvider;

  private final Provider<SendEndPictureReasonUseCase> sendEndPictureReasonUseCaseProvider;

  private final Provider<GetTempEndPictureUriUseCase> getTempEndPictureUriUseCaseProvider;

  private final Provider<UploadEndPictureUseCase> uploadEndPictureUseCaseProvider;

  private final Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider;

  private final Provider<MicromobilityEndRidePictureTracker> trackerProvider;

  public MicromobilityEndRidePictureViewModel_Factory(
      Provider<GetEndPictureReasonsUseCase> getEndPictureReasonsUseCaseProvider,
      Provider<SendEndPictureReasonUseCase> sendEndPictureReasonUseCaseProvider,
      Provider<GetTempEndPictureUriUseCase> getTempEndPictureUriUseCaseProvider,
      Provider<UploadEndPictureUseCase> uploadEndPictureUseCaseProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<MicromobilityEndRidePictureTracker> trackerProvider) {
    this.getEndPictureReasonsUseCaseProvider = getEndPictureReasonsUseCaseProvider;
    this.sendEndPictureReasonUseCaseProvider = sendEndPictureReasonUseCaseProvider;
    this.getTempEndPictureUriUseCaseProvider = getTempEndPictureUriUseCaseProvider;
    this.uploadEndPictureUseCaseProvider = uploadEndPictureUseCaseProvider;
    this.getLocalOrderDataUseCaseProvider = getLocalOrderDataUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MicromobilityEndRidePictureViewModel get() {
    // Each get call asks every provider exactly once, in constructor order, and builds one new
    // view model. Providers that return shared instances hand the same objects to successive view
    // models.
    return newInstance(getEndPictureReasonsUseCaseProvider.get(), sendEndPictureReasonUseCaseProvider.get(), getTempEndPictureUriUseCaseProvider.get(), uploadEndPictureUseCaseProvider.get(), getLocalOrderDataUseCaseProvider.get(), trackerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no caching, so each call returns a separate
   * factory.
   */
  public static MicromobilityEndRidePictureViewModel_Factory create(
      Provider<GetEndPictureReasonsUseCase> getEndPictureReasonsUseCaseProvider,
      Provider<SendEndPictureReasonUseCase> sendEndPictureReasonUseCaseProvider,
      Provider<GetTempEndPictureUriUseCase> getTempEndPictureUriUseCaseProvider,
      Provider<UploadEndPictureUseCase> uploadEndPictureUseCaseProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<MicromobilityEndRidePictureTracker> trackerProvider) {
    return new MicromobilityEndRidePictureViewModel_Factory(getEndPictureReasonsUseCaseProvider, sendEndPictureReasonUseCaseProvider, getTempEndPictureUriUseCaseProvider, uploadEndPictureUseCaseProvider, getLocalOrderDataUseCaseProvider, trackerProvider);
  }

  /**
   * Takes already resolved dependencies in the same order as the view model constructor and
   * returns a new instance on every call.
   */
  public static MicromobilityEndRidePictureViewModel newInstance(
      GetEndPictureReasonsUseCase getEndPictureReasonsUseCase,
      SendEndPictureReasonUseCase sendEndPictureReasonUseCase,
      GetTempEndPictureUriUseCase getTempEndPictureUriUseCase,
      UploadEndPictureUseCase uploadEndPictureUseCase,
      GetLocalOrderDataUseCase getLocalOrderDataUseCase,
      MicromobilityEndRidePictureTracker tracker) {
    return new MicromobilityEndRidePictureViewModel(getEndPictureReasonsUseCase, sendEndPictureReasonUseCase, getTempEndPictureUriUseCase, uploadEndPictureUseCase, getLocalOrderDataUseCase, tracker);
  }
}
