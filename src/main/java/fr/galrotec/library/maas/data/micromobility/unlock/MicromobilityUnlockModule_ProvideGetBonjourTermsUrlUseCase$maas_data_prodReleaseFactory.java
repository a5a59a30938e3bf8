/*
 * Supplies GetBonjourTermsUrlUseCase to Dagger by handing a GetBonjourTermsUrlUseCaseImpl to the
 * provide method on MicromobilityUnlockModule.INSTANCE. get pulls the implementation from its
 * provider and routes it through the static provide method, which other callers can also invoke
 * directly. Nothing is cached here, so reuse depends on the provider's scope.
 */
package fr.galrotec.library.maas.data.micromobility.unlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetBonjourTermsUrlUseCase;
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetBonjourTermsUrlUseCaseImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MicromobilityUnlockModule_ProvideGetBonjourTermsUrlUseCase$maas_data_prodReleaseFactory implements Factory<GetBonjourTermsUrlUseCase> {
    private final Provider<GetBonjourTermsUrlUseCaseImpl> getBonjourTermsUrlUseCaseImplProvider;

    private MicromobilityUnlockModule_ProvideGetBonjourTermsUrlUseCase$maas_data_prodReleaseFactory(Provider<GetBonjourTermsUrlUseCaseImpl> provider) {
        this.getBonjourTermsUrlUseCaseImplProvider = provider;
    }

    @Override
    public GetBonjourTermsUrlUseCase get() {
        // The implementation is fetched only when get is called, so building it waits until the
        // use case is actually requested.
        return provideGetBonjourTermsUrlUseCase$maas_data_prodRelease(this.getBonjourTermsUrlUseCaseImplProvider.get());
    }

    public static MicromobilityUnlockModule_ProvideGetBonjourTermsUrlUseCase$maas_data_prodReleaseFactory create(Provider<GetBonjourTermsUrlUseCaseImpl> provider) {
        return new MicromobilityUnlockModule_ProvideGetBonjourTermsUrlUseCase$maas_data_prodReleaseFactory(provider);
    }

    public static GetBonjourTermsUrlUseCase provideGetBonjourTermsUrlUseCase$maas_data_prodRelease(GetBonjourTermsUrlUseCaseImpl getBonjourTermsUrlUseCaseImpl) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null use case from this factory.
        return Preconditions.checkNotNullFromProvides(MicromobilityUnlockModule.INSTANCE.provideGetBonjourTermsUrlUseCase$maas_data_prodRelease(getBonjourTermsUrlUseCaseImpl));
    }
}
