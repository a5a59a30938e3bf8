/*
 * Builds CancelPoiTasksUseCaseImpl objects for Dagger from a single PoiRepository provider. get()
 * pulls a repository from the stored provider and hands it to newInstance, which calls the
 * constructor. create() is the static way to obtain the factory itself.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.poi.data.repository.PoiRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CancelPoiTasksUseCaseImpl_Factory implements Factory<CancelPoiTasksUseCaseImpl> {
  // Resolved on every get() call, so the use case receives whatever instance this provider yields
  // at that moment.
  private final Provider<PoiRepository> repositoryProvider;

  public CancelPoiTasksUseCaseImpl_Factory(Provider<PoiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelPoiTasksUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static CancelPoiTasksUseCaseImpl_Factory create(
      Provider<PoiRepository> repositoryProvider) {
    return new CancelPoiTasksUseCaseImpl_Factory(repositoryProvider);
  }

  public static CancelPoiTasksUseCaseImpl newInstance(PoiRepository repository) {
    return new CancelPoiTasksUseCaseImpl(repository);
  }
}
