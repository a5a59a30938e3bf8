/*
 * Supplies GetMicromobilityProvidersUseCase to Dagger from two inputs, a coroutine context
 * provider and a MicromobilityProvidersRepositoryImpl. Unlike its sibling unlock factories, it
 * does not receive a ready-made use-case implementation. Instead,
 * MicromobilityUnlockModule.INSTANCE is given the raw dependencies and builds the use case itself.
 * create stores both providers, get resolves them on each call, and the static provide method
 * forwards them to the module.
 */
package fr.galrotec.library.maas.data.micromobility.unlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetMicromobilityProvidersUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityProvidersRepositoryImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MicromobilityUnlockModule_ProvideGetMicromobilityProvidersUseCase$maas_data_prodReleaseFactory implements Factory<GetMicromobilityProvidersUseCase> {
    /**
     * Both providers are held rather than their values, so the dependencies are not created until
     * get runs.
     */
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<MicromobilityProvidersRepositoryImpl> micromobilityProvidersRepositoryImplProvider;

    private MicromobilityUnlockModule_ProvideGetMicromobilityProvidersUseCase$maas_data_prodReleaseFactory(Provider<CoroutineContextProvider> provider, Provider<MicromobilityProvidersRepositoryImpl> provider2) {
        this.coroutineContextProvider = provider;
        this.micromobilityProvidersRepositoryImplProvider = provider2;
    }

    @Override
    public GetMicromobilityProvidersUseCase get() {
        // The arguments are resolved in the order coroutine context, then repository. This must
        // match the module method's parameter order.
        return provideGetMicromobilityProvidersUseCase$maas_data_prodRelease(this.coroutineContextProvider.get(), this.micromobilityProvidersRepositoryImplProvider.get());
    }

    public static MicromobilityUnlockModule_ProvideGetMicromobilityProvidersUseCase$maas_data_prodReleaseFactory create(Provider<CoroutineContextProvider> provider, Provider<MicromobilityProvidersRepositoryImpl> provider2) {
        return new MicromobilityUnlockModule_ProvideGetMicromobilityProvidersUseCase$maas_data_prodReleaseFactory(provider, provider2);
    }

    public static GetMicromobilityProvidersUseCase provideGetMicromobilityProvidersUseCase$maas_data_prodRelease(CoroutineContextProvider coroutineContextProvider, MicromobilityProvidersRepositoryImpl micromobilityProvidersRepositoryImpl) {
        // The module result is checked for null, so a module that returns null fails here with a
        // NullPointerException rather than later at the injection site.
        return Preconditions.checkNotNullFromProvides(MicromobilityUnlockModule.INSTANCE.provideGetMicromobilityProvidersUseCase$maas_data_prodRelease(coroutineContextProvider, micromobilityProvidersRepositoryImpl));
    }
}
