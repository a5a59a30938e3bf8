/*
 * Builds AcivPublicTransportDrawableRepositoryImpl objects for Dagger. The factory keeps a
 * provider of IconRepository. Each get() call pulls one IconRepository from that provider and
 * passes it to newInstance, which runs the constructor. create wraps a provider into a factory,
 * and newInstance lets a caller that already holds an IconRepository build the repository without
 * a provider.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AcivPublicTransportDrawableRepositoryImpl_Factory implements Factory<AcivPublicTransportDrawableRepositoryImpl> {
  /**
   * The provider is stored and not called here, so an icon repository is only fetched when get()
   * runs.
   */
  private final Provider<IconRepository> iconRepositoryProvider;

  public AcivPublicTransportDrawableRepositoryImpl_Factory(
      Provider<IconRepository> iconRepositoryProvider) {
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public AcivPublicTransportDrawableRepositoryImpl get() {
    return newInstance(iconRepositoryProvider.get());
  }

  public static AcivPublicTransportDrawableRepositoryImpl_Factory create(
      Provider<IconRepository> iconRepositoryProvider) {
    return new AcivPublicTransportDrawableRepositoryImpl_Factory(iconRepositoryProvider);
  }

  public static AcivPublicTransportDrawableRepositoryImpl newInstance(
      IconRepository iconRepository) {
    return new AcivPublicTransportDrawableRepositoryImpl(iconRepository);
  }
}
