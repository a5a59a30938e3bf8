/*
 * Dagger factory for GetVisualOptionsImpl, built from a MapVisualOptionsRepository. create keeps
 * the repository provider, and get pulls a repository from it and passes it to newInstance, which
 * simply calls the constructor.
 */
package com.calvevel.map.visualoptions.domain.usecase;

import com.calvevel.map.visualoptions.domain.repository.MapVisualOptionsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetVisualOptionsImpl_Factory implements Factory<GetVisualOptionsImpl> {
  private final Provider<MapVisualOptionsRepository> repositoryProvider;

  private GetVisualOptionsImpl_Factory(Provider<MapVisualOptionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVisualOptionsImpl get() {
    // A new use case is created on every call. The repository it receives is shared only because
    // its own binding is scoped, not because of anything in this factory.
    return newInstance(repositoryProvider.get());
  }

  public static GetVisualOptionsImpl_Factory create(
      Provider<MapVisualOptionsRepository> repositoryProvider) {
    return new GetVisualOptionsImpl_Factory(repositoryProvider);
  }

  public static GetVisualOptionsImpl newInstance(MapVisualOptionsRepository repository) {
    return new GetVisualOptionsImpl(repository);
  }
}
