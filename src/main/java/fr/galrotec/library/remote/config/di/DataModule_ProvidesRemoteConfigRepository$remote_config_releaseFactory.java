/*
 * Dagger factory that exposes RemoteConfigRepositoryImpl under the RemoteConfigRepository
 * interface by passing the implementation through a DataModule method, so consumers depend only on
 * the interface. It declares no scope or qualifier, so every get() asks the implementation
 * provider again, and whether that yields a shared instance depends on how the implementation
 * itself is bound.
 */
package fr.galrotec.library.remote.config.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.domain.repository.RemoteConfigRepository;
import fr.galrotec.library.remote.config.repository.RemoteConfigRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvidesRemoteConfigRepository$remote_config_releaseFactory implements Factory<RemoteConfigRepository> {
  private final Provider<RemoteConfigRepositoryImpl> repositoryImplProvider;

  private DataModule_ProvidesRemoteConfigRepository$remote_config_releaseFactory(
      Provider<RemoteConfigRepositoryImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    return providesRemoteConfigRepository$remote_config_release(repositoryImplProvider.get());
  }

  public static DataModule_ProvidesRemoteConfigRepository$remote_config_releaseFactory create(
      Provider<RemoteConfigRepositoryImpl> repositoryImplProvider) {
    return new DataModule_ProvidesRemoteConfigRepository$remote_config_releaseFactory(repositoryImplProvider);
  }

  /**
   * Rejects a null result from the module with an exception, keeping the injected repository
   * non-null.
   */
  public static RemoteConfigRepository providesRemoteConfigRepository$remote_config_release(
      RemoteConfigRepositoryImpl repositoryImpl) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesRemoteConfigRepository$remote_config_release(repositoryImpl));
  }
}
