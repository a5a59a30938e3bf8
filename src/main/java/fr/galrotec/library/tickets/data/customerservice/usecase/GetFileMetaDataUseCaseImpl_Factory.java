/*
 * Supplies GetFileMetaDataUseCaseImpl objects from two providers, one for the coroutine context
 * and one for the Android file repository. create() records the providers, and get() resolves them
 * in constructor order and passes the results to newInstance. Dependencies are therefore obtained
 * only when a use case is requested.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.AndroidFileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetFileMetaDataUseCaseImpl_Factory implements Factory<GetFileMetaDataUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  // Kept as a provider so the file repository is fetched at get() time, not when the factory is
  // created.
  private final Provider<AndroidFileRepository> fileRepositoryProvider;

  private GetFileMetaDataUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<AndroidFileRepository> fileRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public GetFileMetaDataUseCaseImpl get() {
    // Arguments are evaluated left to right, so the context provider is queried before the file
    // repository provider, and a separate use case is built on each call.
    return newInstance(contextProvider.get(), fileRepositoryProvider.get());
  }

  public static GetFileMetaDataUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<AndroidFileRepository> fileRepositoryProvider) {
    return new GetFileMetaDataUseCaseImpl_Factory(contextProvider, fileRepositoryProvider);
  }

  public static GetFileMetaDataUseCaseImpl newInstance(CoroutineContextProvider context,
      AndroidFileRepository fileRepository) {
    // Direct construction for callers that already hold both dependencies; get() uses the same
    // path.
    return new GetFileMetaDataUseCaseImpl(context, fileRepository);
  }
}
