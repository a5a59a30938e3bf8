/*
 * Assembles UploadEndPictureUseCaseImpl from the local data repository, the end picture repository
 * and a coroutine context provider, the same three dependency types the send reason use case
 * takes. create stores the providers, and they are only queried inside get. get collects one value
 * from each in declaration order and passes them to newInstance, which calls the constructor and
 * returns the new object.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.repository.MicromobilityEndPictureRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UploadEndPictureUseCaseImpl_Factory implements Factory<UploadEndPictureUseCaseImpl> {
  private final Provider<MaasDataLocalRepository> localRepositoryProvider;

  /**
   * Requested as the MicromobilityEndPictureRepository interface, so the object supplied depends
   * on the binding for that interface.
   */
  private final Provider<MicromobilityEndPictureRepository> endPictureRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private UploadEndPictureUseCaseImpl_Factory(Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<MicromobilityEndPictureRepository> endPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.endPictureRepositoryProvider = endPictureRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  /**
   * If the providers return shared objects, the three values may be the same across calls, while
   * the use case itself is always newly constructed.
   */
  @Override
  public UploadEndPictureUseCaseImpl get() {
    return newInstance(localRepositoryProvider.get(), endPictureRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static UploadEndPictureUseCaseImpl_Factory create(
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<MicromobilityEndPictureRepository> endPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new UploadEndPictureUseCaseImpl_Factory(localRepositoryProvider, endPictureRepositoryProvider, coroutineContextProvider);
  }

  public static UploadEndPictureUseCaseImpl newInstance(MaasDataLocalRepository localRepository,
      MicromobilityEndPictureRepository endPictureRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new UploadEndPictureUseCaseImpl(localRepository, endPictureRepository, coroutineContextProvider);
  }
}
