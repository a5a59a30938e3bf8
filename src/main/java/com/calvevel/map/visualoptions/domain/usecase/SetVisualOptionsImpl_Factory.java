/*
 * Dagger factory for SetVisualOptionsImpl, shaped like the getter's factory. create keeps a
 * MapVisualOptionsRepository provider, and get resolves that provider and passes the repository to
 * newInstance, which calls the constructor.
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
public final class SetVisualOptionsImpl_Factory implements Factory<SetVisualOptionsImpl> {
  private final Provider<MapVisualOptionsRepository> repositoryProvider;

  private SetVisualOptionsImpl_Factory(Provider<MapVisualOptionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetVisualOptionsImpl get() {
    // The provider is resolved on every call, so each SetVisualOptionsImpl is new, while the
    // repository behind it is the singleton from VisualOptionsModule.
    return newInstance(repositoryProvider.get());
  }

  public static SetVisualOptionsImpl_Factory create(
      Provider<MapVisualOptionsRepository> repositoryProvider) {
    return new SetVisualOptionsImpl_Factory(repositoryProvider);
  }

  public static SetVisualOptionsImpl newInstance(MapVisualOptionsRepository repository) {
    return new SetVisualOptionsImpl(repository);
  }
}
