/*
 * Builds SmartAlertSetUpUseCaseImpl objects for Dagger from the smart alert repository provider
 * alone. Each get() resolves the provider and constructs a new use case through newInstance.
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
public final class SmartAlertSetUpUseCaseImpl_Factory implements Factory<SmartAlertSetUpUseCaseImpl> {
  private final Provider<SmartAlertRepository> smartAlertRepository;

  private SmartAlertSetUpUseCaseImpl_Factory(Provider<SmartAlertRepository> smartAlertRepository) {
    this.smartAlertRepository = smartAlertRepository;
  }

  // Resolves the repository on each call, so the use case sees the repository instance current at
  // that time.
  @Override
  public SmartAlertSetUpUseCaseImpl get() {
    return newInstance(smartAlertRepository.get());
  }

  public static SmartAlertSetUpUseCaseImpl_Factory create(
      Provider<SmartAlertRepository> smartAlertRepository) {
    return new SmartAlertSetUpUseCaseImpl_Factory(smartAlertRepository);
  }

  // Lets code with a repository in hand build the use case without a provider.
  public static SmartAlertSetUpUseCaseImpl newInstance(SmartAlertRepository smartAlertRepository) {
    return new SmartAlertSetUpUseCaseImpl(smartAlertRepository);
  }
}
