/*
 * Supplies SmartAlertShouldDisplayDialogUseCaseImpl objects to Dagger, combining the smart alert
 * repository, a user consent repository from the privacy data package and the shared preferences
 * repository. create stores the three providers. Each get() resolves them in that order and builds
 * a new use case through newInstance. Unlike several sibling factories, this one takes no
 * coroutine context provider.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.privacy.data.repository.UserConsentRepository;
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertShouldDisplayDialogUseCaseImpl_Factory implements Factory<SmartAlertShouldDisplayDialogUseCaseImpl> {
  private final Provider<SmartAlertRepository> smartAlertRepository;

  // Pulls in a dependency from the privacy package, so the consent repository binding must be
  // reachable from the component that uses this factory.
  private final Provider<UserConsentRepository> userConsentRepository;

  private final Provider<SharedPrefsRepository> sharedPrefsRepository;

  private SmartAlertShouldDisplayDialogUseCaseImpl_Factory(
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<UserConsentRepository> userConsentRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    this.smartAlertRepository = smartAlertRepository;
    this.userConsentRepository = userConsentRepository;
    this.sharedPrefsRepository = sharedPrefsRepository;
  }

  // Resolves all three providers fresh on each call and returns a distinct object each time.
  @Override
  public SmartAlertShouldDisplayDialogUseCaseImpl get() {
    return newInstance(smartAlertRepository.get(), userConsentRepository.get(), sharedPrefsRepository.get());
  }

  public static SmartAlertShouldDisplayDialogUseCaseImpl_Factory create(
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<UserConsentRepository> userConsentRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    return new SmartAlertShouldDisplayDialogUseCaseImpl_Factory(smartAlertRepository, userConsentRepository, sharedPrefsRepository);
  }

  // Builds the use case directly from the three repository objects, in the same order get() uses.
  public static SmartAlertShouldDisplayDialogUseCaseImpl newInstance(
      SmartAlertRepository smartAlertRepository, UserConsentRepository userConsentRepository,
      SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertShouldDisplayDialogUseCaseImpl(smartAlertRepository, userConsentRepository, sharedPrefsRepository);
  }
}
