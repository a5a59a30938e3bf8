/*
 * Dagger factory that builds a MicromobilityInformationRepositoryImpl around a
 * MicromobilityUnlockRepository. Callers get the factory through create(), because the constructor
 * is private. get() then resolves the stored provider and hands the result to newInstance, which
 * runs the repository constructor. No scope is recorded, so each get() yields a new repository.
 */
package fr.galrotec.library.maas.data.micromobility.information.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityUnlockRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityInformationRepositoryImpl_Factory implements Factory<MicromobilityInformationRepositoryImpl> {
  /**
   * Resolved lazily: the unlock repository is fetched on each get(), not when the factory is
   * built.
   */
  private final Provider<MicromobilityUnlockRepository> unlockRepositoryProvider;

  private MicromobilityInformationRepositoryImpl_Factory(
      Provider<MicromobilityUnlockRepository> unlockRepositoryProvider) {
    this.unlockRepositoryProvider = unlockRepositoryProvider;
  }

  @Override
  public MicromobilityInformationRepositoryImpl get() {
    return newInstance(unlockRepositoryProvider.get());
  }

  public static MicromobilityInformationRepositoryImpl_Factory create(
      Provider<MicromobilityUnlockRepository> unlockRepositoryProvider) {
    return new MicromobilityInformationRepositoryImpl_Factory(unlockRepositoryProvider);
  }

  public static MicromobilityInformationRepositoryImpl newInstance(
      MicromobilityUnlockRepository unlockRepository) {
    return new MicromobilityInformationRepositoryImpl(unlockRepository);
  }
}
