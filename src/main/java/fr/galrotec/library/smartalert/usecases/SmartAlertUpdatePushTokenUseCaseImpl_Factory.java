/*
 * Builds SmartAlertUpdatePushTokenUseCaseImpl objects for Dagger from the smart alert repository
 * provider only. Each get() resolves the provider and constructs a new use case through
 * newInstance.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertUpdatePushTokenUseCaseImpl_Factory implements Factory<SmartAlertUpdatePushTokenUseCaseImpl> {
  private final Provider<SmartAlertRepository> smartAlertRepository;

  private SmartAlertUpdatePushTokenUseCaseImpl_Factory(
      Provider<SmartAlertRepository> smartAlertRepository) {
    this.smartAlertRepository = smartAlertRepository;
  }

  // No caching: each call returns a separate object. A null provider from create surfaces here as
  // a NullPointerException.
  @Override
  public SmartAlertUpdatePushTokenUseCaseImpl get() {
    return newInstance(smartAlertRepository.get());
  }

  public static SmartAlertUpdatePushTokenUseCaseImpl_Factory create(
      Provider<SmartAlertRepository> smartAlertRepository) {
    return new SmartAlertUpdatePushTokenUseCaseImpl_Factory(smartAlertRepository);
  }

  // Lets code that already has the repository build the use case without a provider.
  public static SmartAlertUpdatePushTokenUseCaseImpl newInstance(
      SmartAlertRepository smartAlertRepository) {
    return new SmartAlertUpdatePushTokenUseCaseImpl(smartAlertRepository);
  }
}
