/*
 * Produces the MicromobilityProvidersRepository binding. Each get() pulls a
 * MicromobilityProvidersRepositoryImpl from the held provider and passes it through the provides
 * method on MicromobilityUnlockModule.INSTANCE, so callers receive the implementation typed as the
 * repository interface.
 */
package fr.galrotec.library.maas.data.micromobility.unlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository;
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityProvidersRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityUnlockModule_ProvideMicromobilityProvidersRepositoryFactory implements Factory<MicromobilityProvidersRepository> {
  /**
   * Source of the implementation, asked once per get(), so whether instances are shared depends on
   * this provider.
   */
  private final Provider<MicromobilityProvidersRepositoryImpl> repositoryImplProvider;

  private MicromobilityUnlockModule_ProvideMicromobilityProvidersRepositoryFactory(
      Provider<MicromobilityProvidersRepositoryImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public MicromobilityProvidersRepository get() {
    return provideMicromobilityProvidersRepository(repositoryImplProvider.get());
  }

  /**
   * This is the only way to build this factory, since the constructor is private.
   */
  public static MicromobilityUnlockModule_ProvideMicromobilityProvidersRepositoryFactory create(
      Provider<MicromobilityProvidersRepositoryImpl> repositoryImplProvider) {
    return new MicromobilityUnlockModule_ProvideMicromobilityProvidersRepositoryFactory(repositoryImplProvider);
  }

  public static MicromobilityProvidersRepository provideMicromobilityProvidersRepository(
      MicromobilityProvidersRepositoryImpl repositoryImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MicromobilityUnlockModule.INSTANCE.provideMicromobilityProvidersRepository(repositoryImpl));
  }
}
