package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Dagger factory for SmartAlertNudgeShownUseCaseImpl, with the smart alert repository as its sole
 * dependency. Each get() builds a fresh instance.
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
public final class SmartAlertNudgeShownUseCaseImpl_Factory implements Factory<SmartAlertNudgeShownUseCaseImpl> {
  private final Provider<SmartAlertRepository> repositoryProvider;

  // Private so construction goes through create(). The provider is stored unresolved until get().
  private SmartAlertNudgeShownUseCaseImpl_Factory(Provider<SmartAlertRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmartAlertNudgeShownUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static SmartAlertNudgeShownUseCaseImpl_Factory create(
      Provider<SmartAlertRepository> repositoryProvider) {
    return new SmartAlertNudgeShownUseCaseImpl_Factory(repositoryProvider);
  }

  public static SmartAlertNudgeShownUseCaseImpl newInstance(SmartAlertRepository repository) {
    return new SmartAlertNudgeShownUseCaseImpl(repository);
  }
}
