/*
 * Builds HideHomeCardComUseCaseImpl objects from a single home card preference repository
 * provider. create wraps the provider, get resolves it on each call, and newInstance constructs
 * the use case from the resolved value.
 */
package fr.galrotec.data.home.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.home.repository.HomeCardPreferenceRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HideHomeCardComUseCaseImpl_Factory implements Factory<HideHomeCardComUseCaseImpl> {
  private final Provider<HomeCardPreferenceRepository> homeCardPreferenceRepositoryProvider;

  private HideHomeCardComUseCaseImpl_Factory(
      Provider<HomeCardPreferenceRepository> homeCardPreferenceRepositoryProvider) {
    this.homeCardPreferenceRepositoryProvider = homeCardPreferenceRepositoryProvider;
  }

  @Override
  public HideHomeCardComUseCaseImpl get() {
    // A fresh use case is built on every call, and the provider is consulted each time instead of
    // once when the factory is made. A null provider given to create therefore fails here rather
    // than earlier.
    return newInstance(homeCardPreferenceRepositoryProvider.get());
  }

  public static HideHomeCardComUseCaseImpl_Factory create(
      Provider<HomeCardPreferenceRepository> homeCardPreferenceRepositoryProvider) {
    return new HideHomeCardComUseCaseImpl_Factory(homeCardPreferenceRepositoryProvider);
  }

  public static HideHomeCardComUseCaseImpl newInstance(
      HomeCardPreferenceRepository homeCardPreferenceRepository) {
    return new HideHomeCardComUseCaseImpl(homeCardPreferenceRepository);
  }
}
