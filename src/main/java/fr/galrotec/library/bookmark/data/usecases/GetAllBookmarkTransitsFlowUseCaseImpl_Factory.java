/*
 * Lets Dagger build GetAllBookmarkTransitsFlowUseCaseImpl from a BookmarkStationsRepository
 * provider. create stores the provider, get resolves it and forwards it to newInstance, and
 * newInstance is the plain constructor call for callers that already hold a repository.
 */
package fr.galrotec.library.bookmark.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAllBookmarkTransitsFlowUseCaseImpl_Factory implements Factory<GetAllBookmarkTransitsFlowUseCaseImpl> {
    private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

    public GetAllBookmarkTransitsFlowUseCaseImpl_Factory(
            Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
        this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
    }

    @Override
    public GetAllBookmarkTransitsFlowUseCaseImpl get() {
        // The repository is resolved on each get call rather than once at construction, so the
        // factory can exist before the repository is available, and every call produces a new use
        // case.
        return newInstance(bookmarkStationsRepositoryProvider.get());
    }

    public static GetAllBookmarkTransitsFlowUseCaseImpl_Factory create(
            Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
        return new GetAllBookmarkTransitsFlowUseCaseImpl_Factory(bookmarkStationsRepositoryProvider);
    }

    public static GetAllBookmarkTransitsFlowUseCaseImpl newInstance(
            BookmarkStationsRepository bookmarkStationsRepository) {
        return new GetAllBookmarkTransitsFlowUseCaseImpl(bookmarkStationsRepository);
    }
}
