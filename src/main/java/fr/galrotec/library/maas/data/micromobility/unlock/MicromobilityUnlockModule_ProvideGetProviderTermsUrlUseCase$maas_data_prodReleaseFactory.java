/*
 * Supplies the GetProviderTermsUrlUseCase interface to Dagger, backed by
 * GetProviderTermsUrlUseCaseImplV2. The implementation comes from a provider and is passed through
 * the provide method of MicromobilityUnlockModule.INSTANCE. Changing which implementation backs
 * the interface therefore means changing the provider type here and the module method's parameter
 * type together.
 */
package fr.galrotec.library.maas.data.micromobility.unlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetProviderTermsUrlUseCase;
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetProviderTermsUrlUseCaseImplV2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MicromobilityUnlockModule_ProvideGetProviderTermsUrlUseCase$maas_data_prodReleaseFactory implements Factory<GetProviderTermsUrlUseCase> {
    /**
     * The field is typed to the V2 implementation, so only that class can be injected through this
     * factory.
     */
    private final Provider<GetProviderTermsUrlUseCaseImplV2> getProviderTermsUrlUseCaseImplV2Provider;

    private MicromobilityUnlockModule_ProvideGetProviderTermsUrlUseCase$maas_data_prodReleaseFactory(Provider<GetProviderTermsUrlUseCaseImplV2> provider) {
        this.getProviderTermsUrlUseCaseImplV2Provider = provider;
    }

    @Override
    public GetProviderTermsUrlUseCase get() {
        return provideGetProviderTermsUrlUseCase$maas_data_prodRelease(this.getProviderTermsUrlUseCaseImplV2Provider.get());
    }

    public static MicromobilityUnlockModule_ProvideGetProviderTermsUrlUseCase$maas_data_prodReleaseFactory create(Provider<GetProviderTermsUrlUseCaseImplV2> provider) {
        return new MicromobilityUnlockModule_ProvideGetProviderTermsUrlUseCase$maas_data_prodReleaseFactory(provider);
    }

    public static GetProviderTermsUrlUseCase provideGetProviderTermsUrlUseCase$maas_data_prodRelease(GetProviderTermsUrlUseCaseImplV2 getProviderTermsUrlUseCaseImplV2) {
        // A null returned by the module is rejected with a NullPointerException, so this factory
        // only hands out non-null use cases.
        return Preconditions.checkNotNullFromProvides(MicromobilityUnlockModule.INSTANCE.provideGetProviderTermsUrlUseCase$maas_data_prodRelease(getProviderTermsUrlUseCaseImplV2));
    }
}
