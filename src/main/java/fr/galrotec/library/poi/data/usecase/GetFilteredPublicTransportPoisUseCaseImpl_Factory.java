/*
 * Produces GetFilteredPublicTransportPoisUseCaseImpl objects for Dagger from three providers: a
 * CoroutineContextProvider, a PublicTransportPoisRepository and a BookmarkRepository. create
 * stores them, and get resolves all three and passes them to newInstance. newInstance calls the
 * constructor, giving a new use case for each get call.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.poi.repositories.PublicTransportPoisRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFilteredPublicTransportPoisUseCaseImpl_Factory implements Factory<GetFilteredPublicTransportPoisUseCaseImpl> {
    /**
     * The fields are listed alphabetically, but the constructor, create, get and newInstance all
     * take the context first, then the public transport repository, then the bookmark repository.
     */
    private final Provider<BookmarkRepository> bookmarkRepository;
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<PublicTransportPoisRepository> publicTransportPoisRepository;

    private GetFilteredPublicTransportPoisUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<PublicTransportPoisRepository> publicTransportPoisRepository, Provider<BookmarkRepository> bookmarkRepository) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.publicTransportPoisRepository = publicTransportPoisRepository;
        this.bookmarkRepository = bookmarkRepository;
    }

    /**
     * All three providers are resolved on every call, and nothing from an earlier call is reused.
     */
    @Override
    public GetFilteredPublicTransportPoisUseCaseImpl get() {
        return newInstance(this.coroutineContextProvider.get(), this.publicTransportPoisRepository.get(), this.bookmarkRepository.get());
    }

    public static GetFilteredPublicTransportPoisUseCaseImpl_Factory create(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<PublicTransportPoisRepository> publicTransportPoisRepository, Provider<BookmarkRepository> bookmarkRepository) {
        return new GetFilteredPublicTransportPoisUseCaseImpl_Factory(coroutineContextProvider, publicTransportPoisRepository, bookmarkRepository);
    }

    /**
     * A plain constructor call; keep its parameter list in step with the use case constructor and
     * with get.
     */
    public static GetFilteredPublicTransportPoisUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider, PublicTransportPoisRepository publicTransportPoisRepository, BookmarkRepository bookmarkRepository) {
        return new GetFilteredPublicTransportPoisUseCaseImpl(coroutineContextProvider, publicTransportPoisRepository, bookmarkRepository);
    }
}
