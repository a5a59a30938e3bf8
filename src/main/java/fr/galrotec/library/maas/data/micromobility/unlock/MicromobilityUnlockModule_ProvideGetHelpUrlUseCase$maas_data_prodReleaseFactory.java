/*
 * Supplies GetHelpUrlUseCase to Dagger by passing a GetHelpUrlUseCaseImpl through the provide
 * method of MicromobilityUnlockModule.INSTANCE. create wraps the implementation provider, and get
 * resolves it on every call and delegates to the static provide method.
 */
package fr.galrotec.library.maas.data.micromobility.unlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetHelpUrlUseCase;
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetHelpUrlUseCaseImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MicromobilityUnlockModule_ProvideGetHelpUrlUseCase$maas_data_prodReleaseFactory implements Factory<GetHelpUrlUseCase> {
    private final Provider<GetHelpUrlUseCaseImpl> getHelpUrlUseCaseImplProvider;

    private MicromobilityUnlockModule_ProvideGetHelpUrlUseCase$maas_data_prodReleaseFactory(Provider<GetHelpUrlUseCaseImpl> provider) {
        this.getHelpUrlUseCaseImplProvider = provider;
    }

    @Override
    public GetHelpUrlUseCase get() {
        // A new lookup happens on each get. The result is whatever the module returns for the
        // current implementation instance.
        return provideGetHelpUrlUseCase$maas_data_prodRelease(this.getHelpUrlUseCaseImplProvider.get());
    }

    public static MicromobilityUnlockModule_ProvideGetHelpUrlUseCase$maas_data_prodReleaseFactory create(Provider<GetHelpUrlUseCaseImpl> provider) {
        return new MicromobilityUnlockModule_ProvideGetHelpUrlUseCase$maas_data_prodReleaseFactory(provider);
    }

    public static GetHelpUrlUseCase provideGetHelpUrlUseCase$maas_data_prodRelease(GetHelpUrlUseCaseImpl getHelpUrlUseCaseImpl) {
        // Dagger's non-null check turns a null result from the module into an immediate
        // NullPointerException, instead of letting null reach an injection site.
        return Preconditions.checkNotNullFromProvides(MicromobilityUnlockModule.INSTANCE.provideGetHelpUrlUseCase$maas_data_prodRelease(getHelpUrlUseCaseImpl));
    }
}
