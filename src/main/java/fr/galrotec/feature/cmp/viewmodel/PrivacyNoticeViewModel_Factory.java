/*
 * Builds PrivacyNoticeViewModel from a UserConsentRepository provider. get() fetches a repository
 * and passes it to newInstance, which calls the constructor. The scope metadata is empty, so each
 * get() returns a new view model.
 */
package fr.galrotec.feature.cmp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyNoticeViewModel_Factory implements Factory<PrivacyNoticeViewModel> {
  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private PrivacyNoticeViewModel_Factory(
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public PrivacyNoticeViewModel get() {
    // The repository is taken from the provider on each call, not once when the factory is made.
    return newInstance(userConsentRepositoryProvider.get());
  }

  public static PrivacyNoticeViewModel_Factory create(
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    return new PrivacyNoticeViewModel_Factory(userConsentRepositoryProvider);
  }

  public static PrivacyNoticeViewModel newInstance(
      UserConsentRepository userConsentRepository) {
    return new PrivacyNoticeViewModel(userConsentRepository);
  }
}
