/*
 * Supplies ManageManualUnlockFormUseCase to Dagger by passing a ManageManualUnlockFormUseCaseImpl
 * through the provide method of MicromobilityUnlockModule.INSTANCE. create wraps the
 * implementation provider, and get resolves it per call and forwards it to the static provide
 * method. That method is also the entry point for callers that already hold an implementation
 * instance.
 */
package fr.galrotec.library.maas.data.micromobility.unlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.ManageManualUnlockFormUseCase;
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.ManageManualUnlockFormUseCaseImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MicromobilityUnlockModule_ProvideManageManualUnlockFormUseCaseImpl$maas_data_prodReleaseFactory implements Factory<ManageManualUnlockFormUseCase> {
    private final Provider<ManageManualUnlockFormUseCaseImpl> manageManualUnlockFormUseCaseImplProvider;

    private MicromobilityUnlockModule_ProvideManageManualUnlockFormUseCaseImpl$maas_data_prodReleaseFactory(Provider<ManageManualUnlockFormUseCaseImpl> provider) {
        this.manageManualUnlockFormUseCaseImplProvider = provider;
    }

    @Override
    public ManageManualUnlockFormUseCase get() {
        // Each get re-queries the provider. Whether the same implementation object comes back each
        // time depends on that provider's scope.
        return provideManageManualUnlockFormUseCaseImpl$maas_data_prodRelease(this.manageManualUnlockFormUseCaseImplProvider.get());
    }

    public static MicromobilityUnlockModule_ProvideManageManualUnlockFormUseCaseImpl$maas_data_prodReleaseFactory create(Provider<ManageManualUnlockFormUseCaseImpl> provider) {
        return new MicromobilityUnlockModule_ProvideManageManualUnlockFormUseCaseImpl$maas_data_prodReleaseFactory(provider);
    }

    public static ManageManualUnlockFormUseCase provideManageManualUnlockFormUseCaseImpl$maas_data_prodRelease(ManageManualUnlockFormUseCaseImpl manageManualUnlockFormUseCaseImpl) {
        // checkNotNullFromProvides guards the module's return value: a null result throws a
        // NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(MicromobilityUnlockModule.INSTANCE.provideManageManualUnlockFormUseCaseImpl$maas_data_prodRelease(manageManualUnlockFormUseCaseImpl));
    }
}
