/*
 * Produces IsEventLayerActiveImpl objects, each built around a VisualOptionsRepository taken from
 * the held provider. get() resolves the repository and delegates construction to newInstance.
 * create turns a provider into a factory.
 */
package fr.galrotec.library.map.usecases;

import com.calvevel.map.domain.VisualOptionsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsEventLayerActiveImpl_Factory implements Factory<IsEventLayerActiveImpl> {
  private final Provider<VisualOptionsRepository> visualOptionsRepositoryProvider;

  public IsEventLayerActiveImpl_Factory(
      Provider<VisualOptionsRepository> visualOptionsRepositoryProvider) {
    this.visualOptionsRepositoryProvider = visualOptionsRepositoryProvider;
  }

  /**
   * Nothing is cached here, so each call asks the repository provider again and constructs a new
   * object.
   */
  @Override
  public IsEventLayerActiveImpl get() {
    return newInstance(visualOptionsRepositoryProvider.get());
  }

  public static IsEventLayerActiveImpl_Factory create(
      Provider<VisualOptionsRepository> visualOptionsRepositoryProvider) {
    return new IsEventLayerActiveImpl_Factory(visualOptionsRepositoryProvider);
  }

  /**
   * Static, so a caller holding a repository can skip the provider entirely.
   */
  public static IsEventLayerActiveImpl newInstance(
      VisualOptionsRepository visualOptionsRepository) {
    return new IsEventLayerActiveImpl(visualOptionsRepository);
  }
}
