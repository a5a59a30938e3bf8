/*
 * Supplies SmartAlertTermsAndConditionsUrlUseCaseImpl objects to Dagger from one provider of the
 * smart alert remote config repository. Each get() resolves that provider and builds a new use
 * case through newInstance.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SmartAlertRemoteConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertTermsAndConditionsUrlUseCaseImpl_Factory implements Factory<SmartAlertTermsAndConditionsUrlUseCaseImpl> {
  // The only dependency is the remote config repository, so this use case reads nothing from the
  // other smart alert repositories.
  private final Provider<SmartAlertRemoteConfigRepository> remoteConfigRepository;

  private SmartAlertTermsAndConditionsUrlUseCaseImpl_Factory(
      Provider<SmartAlertRemoteConfigRepository> remoteConfigRepository) {
    this.remoteConfigRepository = remoteConfigRepository;
  }

  // Fetches the repository from its provider on each call and constructs a new use case around it.
  @Override
  public SmartAlertTermsAndConditionsUrlUseCaseImpl get() {
    return newInstance(remoteConfigRepository.get());
  }

  public static SmartAlertTermsAndConditionsUrlUseCaseImpl_Factory create(
      Provider<SmartAlertRemoteConfigRepository> remoteConfigRepository) {
    return new SmartAlertTermsAndConditionsUrlUseCaseImpl_Factory(remoteConfigRepository);
  }

  // Builds the use case from a remote config repository object directly, bypassing the provider.
  public static SmartAlertTermsAndConditionsUrlUseCaseImpl newInstance(
      SmartAlertRemoteConfigRepository remoteConfigRepository) {
    return new SmartAlertTermsAndConditionsUrlUseCaseImpl(remoteConfigRepository);
  }
}
