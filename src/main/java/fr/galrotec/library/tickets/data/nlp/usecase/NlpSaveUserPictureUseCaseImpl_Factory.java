/*
 * Supplies NlpSaveUserPictureUseCaseImpl objects to Dagger from a user picture repository provider
 * and a coroutine context provider. create stores the providers. Each get resolves them and builds
 * a new use case through newInstance, so repeated calls never share an instance created here.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserPictureRepository;

/**
 * Empty metadata: the target declares no scope, and no injected parameter is qualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpSaveUserPictureUseCaseImpl_Factory implements Factory<NlpSaveUserPictureUseCaseImpl> {
  /**
   * Kept as a provider so the repository is only requested when get is called.
   */
  private final Provider<NlpUserPictureRepository> userPictureRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private NlpSaveUserPictureUseCaseImpl_Factory(
      Provider<NlpUserPictureRepository> userPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.userPictureRepositoryProvider = userPictureRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpSaveUserPictureUseCaseImpl get() {
    // The repository is resolved first and the coroutine context second, matching the
    // constructor's parameter order.
    return newInstance(userPictureRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static NlpSaveUserPictureUseCaseImpl_Factory create(
      Provider<NlpUserPictureRepository> userPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpSaveUserPictureUseCaseImpl_Factory(userPictureRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Builds the use case directly from resolved dependencies, bypassing the providers.
   */
  public static NlpSaveUserPictureUseCaseImpl newInstance(
      NlpUserPictureRepository userPictureRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new NlpSaveUserPictureUseCaseImpl(userPictureRepository, coroutineContextProvider);
  }
}
