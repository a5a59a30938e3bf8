/*
 * Despite its name, this factory supplies VerifyManualUnlockFormUseCase, the verify use case, not
 * the manage one. It passes a VerifyManualUnlockFormUseCaseImpl through the module method
 * provideManualUnlockFormUseCaseImpl on MicromobilityUnlockModule.INSTANCE. get resolves the
 * implementation from its provider on each call and delegates to the static provide method.
 */
package fr.galrotec.library.maas.data.micromobility.unlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.VerifyManualUnlockFormUseCase;
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.VerifyManualUnlockFormUseCaseImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MicromobilityUnlockModule_ProvideManualUnlockFormUseCaseImpl$maas_data_prodReleaseFactory implements Factory<VerifyManualUnlockFormUseCase> {
    private final Provider<VerifyManualUnlockFormUseCaseImpl> verifyManualUnlockFormUseCaseImplProvider;

    private MicromobilityUnlockModule_ProvideManualUnlockFormUseCaseImpl$maas_data_prodReleaseFactory(Provider<VerifyManualUnlockFormUseCaseImpl> provider) {
        this.verifyManualUnlockFormUseCaseImplProvider = provider;
    }

    @Override
    public VerifyManualUnlockFormUseCase get() {
        // The implementation is obtained lazily from the provider, only when a verify use case is
        // requested.
        return provideManualUnlockFormUseCaseImpl$maas_data_prodRelease(this.verifyManualUnlockFormUseCaseImplProvider.get());
    }

    public static MicromobilityUnlockModule_ProvideManualUnlockFormUseCaseImpl$maas_data_prodReleaseFactory create(Provider<VerifyManualUnlockFormUseCaseImpl> provider) {
        return new MicromobilityUnlockModule_ProvideManualUnlockFormUseCaseImpl$maas_data_prodReleaseFactory(provider);
    }

    public static VerifyManualUnlockFormUseCase provideManualUnlockFormUseCaseImpl$maas_data_prodRelease(VerifyManualUnlockFormUseCaseImpl verifyManualUnlockFormUseCaseImpl) {
        // The module's result must be non-null. checkNotNullFromProvides throws a
        // NullPointerException otherwise, so a misconfigured module fails at this point.
        return Preconditions.checkNotNullFromProvides(MicromobilityUnlockModule.INSTANCE.provideManualUnlockFormUseCaseImpl$maas_data_prodRelease(verifyManualUnlockFormUseCaseImpl));
    }
}
