/*
 * Constructs EndRidePictureHomeViewModel from four providers: temporary end-picture URI lookup,
 * end-picture upload, local order data and the ride-picture tracker. create() stores the
 * providers; each get() pulls a value from every provider and builds a new view model through
 * newInstance.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetTempEndPictureUriUseCase;
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.UploadEndPictureUseCase;
import fr.galrotec.feature.maas.micromobility.endridepicture.tracker.MicromobilityEndRidePictureTracker;
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EndRidePictureHomeViewModel_Factory implements Factory<EndRidePictureHomeViewModel> {
    /**
     * The fields hold providers rather than resolved objects. This defers resolution to each get()
     * call, so scoping of each dependency is left to its provider.
     */
    private final Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider;
    private final Provider<GetTempEndPictureUriUseCase> getTempEndPictureUriUseCaseProvider;
    private final Provider<MicromobilityEndRidePictureTracker> trackerProvider;
    private final Provider<UploadEndPictureUseCase> uploadEndPictureUseCaseProvider;

    /**
     * The parameter order here is different from the field declaration order. The constructor
     * assigns by name, so the mismatch is harmless, but create() must pass its arguments in this
     * same order.
     */
    private EndRidePictureHomeViewModel_Factory(Provider<GetTempEndPictureUriUseCase> getTempEndPictureUriUseCaseProvider, Provider<UploadEndPictureUseCase> uploadEndPictureUseCaseProvider, Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider, Provider<MicromobilityEndRidePictureTracker> trackerProvider) {
        this.getTempEndPictureUriUseCaseProvider = getTempEndPictureUriUseCaseProvider;
        this.uploadEndPictureUseCaseProvider = uploadEndPictureUseCaseProvider;
        this.getLocalOrderDataUseCaseProvider = getLocalOrderDataUseCaseProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public EndRidePictureHomeViewModel get() {
        // Resolves the four providers in the view model constructor's order. Each call yields a
        // new view model, even when the providers return shared objects.
        return newInstance(this.getTempEndPictureUriUseCaseProvider.get(), this.uploadEndPictureUseCaseProvider.get(), this.getLocalOrderDataUseCaseProvider.get(), this.trackerProvider.get());
    }

    /**
     * The only way to build this factory, because its constructor is private.
     */
    public static EndRidePictureHomeViewModel_Factory create(Provider<GetTempEndPictureUriUseCase> getTempEndPictureUriUseCaseProvider, Provider<UploadEndPictureUseCase> uploadEndPictureUseCaseProvider, Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider, Provider<MicromobilityEndRidePictureTracker> trackerProvider) {
        return new EndRidePictureHomeViewModel_Factory(getTempEndPictureUriUseCaseProvider, uploadEndPictureUseCaseProvider, getLocalOrderDataUseCaseProvider, trackerProvider);
    }

    /**
     * Builds the view model directly from already-resolved dependencies, with no providers
     * involved.
     */
    public static EndRidePictureHomeViewModel newInstance(GetTempEndPictureUriUseCase getTempEndPictureUriUseCase, UploadEndPictureUseCase uploadEndPictureUseCase, GetLocalOrderDataUseCase getLocalOrderDataUseCase, MicromobilityEndRidePictureTracker tracker) {
        return new EndRidePictureHomeViewModel(getTempEndPictureUriUseCase, uploadEndPictureUseCase, getLocalOrderDataUseCase, tracker);
    }
}
