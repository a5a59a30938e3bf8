/*
 * Produces the MicromobilityUnlockRepository binding by taking a MicromobilityUnlockRepositoryImpl
 * from the held provider and passing it through the provide method on the shared
 * MicromobilityUnlockModule.INSTANCE. get() and the static provide method follow the same path, so
 * both return the implementation typed as the interface.
 */
package fr.galrotec.library.maas.data.micromobility.unlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityUnlockRepository;
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityUnlockRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityUnlockModule_ProvideMicromobilityUnlockRepository$maas_data_prodReleaseFactory implements Factory<MicromobilityUnlockRepository> {
  /**
   * Asked once on every get(), so any reuse of the implementation comes from this provider, not
   * from the factory.
   */
  private final Provider<MicromobilityUnlockRepositoryImpl> repositoryImplProvider;

  private MicromobilityUnlockModule_ProvideMicromobilityUnlockRepository$maas_data_prodReleaseFactory(
      Provider<MicromobilityUnlockRepositoryImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public MicromobilityUnlockRepository get() {
    return provideMicromobilityUnlockRepository$maas_data_prodRelease(repositoryImplProvider.get());
  }

  /**
   * Static entry point for building the factory, because the constructor is private.
   */
  public static MicromobilityUnlockModule_ProvideMicromobilityUnlockRepository$maas_data_prodReleaseFactory create(
      Provider<MicromobilityUnlockRepositoryImpl> repositoryImplProvider) {
    return new MicromobilityUnlockModule_ProvideMicromobilityUnlockRepository$maas_data_prodReleaseFactory(repositoryImplProvider);
  }

  public static MicromobilityUnlockRepository provideMicromobilityUnlockRepository$maas_data_prodRelease(
      MicromobilityUnlockRepositoryImpl repositoryImpl) {
    // A null from the module method is rejected here with a NullPointerException rather than
    // injected.
    return Preconditions.checkNotNullFromProvides(MicromobilityUnlockModule.INSTANCE.provideMicromobilityUnlockRepository$maas_data_prodRelease(repositoryImpl));
  }
}
