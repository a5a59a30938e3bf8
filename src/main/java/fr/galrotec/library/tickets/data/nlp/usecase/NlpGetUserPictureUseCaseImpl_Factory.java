/*
 * Creates NlpGetUserPictureUseCaseImpl from a user picture repository and a coroutine context
 * provider. create stores both providers. Each get call resolves them and builds a new use case
 * through newInstance.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserPictureRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpGetUserPictureUseCaseImpl_Factory implements Factory<NlpGetUserPictureUseCaseImpl> {
  /**
   * Resolved on every get call instead of once.
   */
  private final Provider<NlpUserPictureRepository> nlpUserPictureRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private NlpGetUserPictureUseCaseImpl_Factory(
      Provider<NlpUserPictureRepository> nlpUserPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.nlpUserPictureRepositoryProvider = nlpUserPictureRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpGetUserPictureUseCaseImpl get() {
    // The repository provider is called before the coroutine context provider. If either throws,
    // no object is produced.
    return newInstance(nlpUserPictureRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpGetUserPictureUseCaseImpl_Factory create(
      Provider<NlpUserPictureRepository> nlpUserPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpGetUserPictureUseCaseImpl_Factory(nlpUserPictureRepositoryProvider, coroutineContextProvider);
  }

  public static NlpGetUserPictureUseCaseImpl newInstance(
      NlpUserPictureRepository nlpUserPictureRepository,
      CoroutineContextProvider coroutineContextProvider) {
    // Forwards both objects unchanged, with no null checks here.
    return new NlpGetUserPictureUseCaseImpl(nlpUserPictureRepository, coroutineContextProvider);
  }
}
