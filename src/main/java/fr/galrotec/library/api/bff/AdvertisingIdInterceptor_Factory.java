/*
 * Builds AdvertisingIdInterceptor objects for Dagger from two repositories, one of type
 * AdvertisingIdRepository and one of type ConsentUpdateRepository. The factory keeps only
 * providers. get() resolves both and passes them to newInstance, which calls the constructor. A
 * new interceptor therefore results from each get(), and any caching is left to the component.
 */
package fr.galrotec.library.api.bff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository;
import fr.galrotec.library.privacy.data.repository.ConsentUpdateRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvertisingIdInterceptor_Factory implements Factory<AdvertisingIdInterceptor> {
    private final Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider;

    private final Provider<ConsentUpdateRepository> consentUpdateRepositoryProvider;

    public AdvertisingIdInterceptor_Factory(
            Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider,
            Provider<ConsentUpdateRepository> consentUpdateRepositoryProvider) {
        this.advertisingIdRepositoryProvider = advertisingIdRepositoryProvider;
        this.consentUpdateRepositoryProvider = consentUpdateRepositoryProvider;
    }

    @Override
    public AdvertisingIdInterceptor get() {
        // Both providers are queried on every call, and the arguments go in constructor order:
        // advertising repository first, consent repository second.
        return newInstance(advertisingIdRepositoryProvider.get(), consentUpdateRepositoryProvider.get());
    }

    public static AdvertisingIdInterceptor_Factory create(
            Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider,
            Provider<ConsentUpdateRepository> consentUpdateRepositoryProvider) {
        return new AdvertisingIdInterceptor_Factory(advertisingIdRepositoryProvider, consentUpdateRepositoryProvider);
    }

    /**
     * Static entry point for callers that already hold both repositories and need no providers.
     */
    public static AdvertisingIdInterceptor newInstance(AdvertisingIdRepository advertisingIdRepository,
                                                       ConsentUpdateRepository consentUpdateRepository) {
        return new AdvertisingIdInterceptor(advertisingIdRepository, consentUpdateRepository);
    }
}
