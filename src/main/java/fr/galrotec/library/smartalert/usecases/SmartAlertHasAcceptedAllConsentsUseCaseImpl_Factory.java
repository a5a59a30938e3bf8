package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

/**
 * Dagger factory for SmartAlertHasAcceptedAllConsentsUseCaseImpl. Its only dependency is the
 * privacy library's UserConsentRepository, not a smart alert repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SmartAlertHasAcceptedAllConsentsUseCaseImpl_Factory implements Factory<SmartAlertHasAcceptedAllConsentsUseCaseImpl> {
  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private SmartAlertHasAcceptedAllConsentsUseCaseImpl_Factory(
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public SmartAlertHasAcceptedAllConsentsUseCaseImpl get() {
    // The repository provider is resolved on every call. This factory caches nothing, so sharing
    // depends on the repository's own binding.
    return newInstance(userConsentRepositoryProvider.get());
  }

  public static SmartAlertHasAcceptedAllConsentsUseCaseImpl_Factory create(
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    return new SmartAlertHasAcceptedAllConsentsUseCaseImpl_Factory(userConsentRepositoryProvider);
  }

  public static SmartAlertHasAcceptedAllConsentsUseCaseImpl newInstance(
      UserConsentRepository userConsentRepository) {
    return new SmartAlertHasAcceptedAllConsentsUseCaseImpl(userConsentRepository);
  }
}
