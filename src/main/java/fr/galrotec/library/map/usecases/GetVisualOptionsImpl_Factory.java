/*
 * Builds GetVisualOptionsImpl objects from a VisualOptionsRepository. get() resolves the
 * repository from the held provider and passes it to newInstance, which calls the constructor.
 * create wraps an existing provider.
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
public final class GetVisualOptionsImpl_Factory implements Factory<GetVisualOptionsImpl> {
  private final Provider<VisualOptionsRepository> visualOptionsRepositoryProvider;

  public GetVisualOptionsImpl_Factory(
      Provider<VisualOptionsRepository> visualOptionsRepositoryProvider) {
    this.visualOptionsRepositoryProvider = visualOptionsRepositoryProvider;
  }

  /**
   * A new GetVisualOptionsImpl is built on every call, because this factory keeps no instance.
   */
  @Override
  public GetVisualOptionsImpl get() {
    return newInstance(visualOptionsRepositoryProvider.get());
  }

  public static GetVisualOptionsImpl_Factory create(
      Provider<VisualOptionsRepository> visualOptionsRepositoryProvider) {
    return new GetVisualOptionsImpl_Factory(visualOptionsRepositoryProvider);
  }

  /**
   * Callable directly with a repository when no provider is at hand.
   */
  public static GetVisualOptionsImpl newInstance(
      VisualOptionsRepository visualOptionsRepository) {
    return new GetVisualOptionsImpl(visualOptionsRepository);
  }
}
