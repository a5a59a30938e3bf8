/*
 * Builds HideHomeCardInfoUseCaseImpl objects from one home card preference repository provider,
 * with the same shape as the card-com factory: create stores the provider, get resolves it, and
 * newInstance calls the constructor.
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
public final class HideHomeCardInfoUseCaseImpl_Factory implements Factory<HideHomeCardInfoUseCaseImpl> {
  // Kept as a provider rather than a resolved repository, so each get call receives whatever the
  // provider returns at that moment. A null value here fails only when get runs.
  private final Provider<HomeCardPreferenceRepository> homeCardPreferenceRepositoryProvider;

  private HideHomeCardInfoUseCaseImpl_Factory(
      Provider<HomeCardPreferenceRepository> homeCardPreferenceRepositoryProvider) {
    this.homeCardPreferenceRepositoryProvider = homeCardPreferenceRepositoryProvider;
  }

  @Override
  public HideHomeCardInfoUseCaseImpl get() {
    return newInstance(homeCardPreferenceRepositoryProvider.get());
  }

  public static HideHomeCardInfoUseCaseImpl_Factory create(
      Provider<HomeCardPreferenceRepository> homeCardPreferenceRepositoryProvider) {
    return new HideHomeCardInfoUseCaseImpl_Factory(homeCardPreferenceRepositoryProvider);
  }

  public static HideHomeCardInfoUseCaseImpl newInstance(
      HomeCardPreferenceRepository homeCardPreferenceRepository) {
    return new HideHomeCardInfoUseCaseImpl(homeCardPreferenceRepository);
  }
}
