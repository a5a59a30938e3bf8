/*
 * Creates GetPoiItemsUseCaseImpl objects from a PoiRepository provider: get() asks the provider
 * for a repository and passes it through newInstance to the constructor.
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
public final class GetPoiItemsUseCaseImpl_Factory implements Factory<GetPoiItemsUseCaseImpl> {
  private final Provider<PoiRepository> repositoryProvider;

  public GetPoiItemsUseCaseImpl_Factory(Provider<PoiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPoiItemsUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPoiItemsUseCaseImpl_Factory create(
      Provider<PoiRepository> repositoryProvider) {
    return new GetPoiItemsUseCaseImpl_Factory(repositoryProvider);
  }

  // Shared by get() and by callers that already hold a repository, so a change to how the use case
  // is constructed only needs to be made here.
  public static GetPoiItemsUseCaseImpl newInstance(PoiRepository repository) {
    return new GetPoiItemsUseCaseImpl(repository);
  }
}
