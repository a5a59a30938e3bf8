/*
 * Builds the singleton-scoped HomeCardRepository. Its only dependency is a
 * HomeCardSourceRepository, taken from a provider when get is called and passed to the constructor
 * through newInstance.
 */
package fr.galrotec.app.android.home.card.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCardRepository_Factory implements Factory<HomeCardRepository> {
  private final Provider<HomeCardSourceRepository> cardSourceRepositoryProvider;

  public HomeCardRepository_Factory(
      Provider<HomeCardSourceRepository> cardSourceRepositoryProvider) {
    this.cardSourceRepositoryProvider = cardSourceRepositoryProvider;
  }

  @Override
  public HomeCardRepository get() {
    // The source repository is resolved only at this point. Creating the factory does not touch
    // the source binding.
    return newInstance(cardSourceRepositoryProvider.get());
  }

  public static HomeCardRepository_Factory create(
      Provider<HomeCardSourceRepository> cardSourceRepositoryProvider) {
    return new HomeCardRepository_Factory(cardSourceRepositoryProvider);
  }

  // Bypasses the provider, so the caller must pass a ready source repository.
  public static HomeCardRepository newInstance(HomeCardSourceRepository cardSourceRepository) {
    return new HomeCardRepository(cardSourceRepository);
  }
}
