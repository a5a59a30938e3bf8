package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Dagger factory for SmartAlertHandlePushUseCaseImpl. It is unscoped, so each get() returns a new
 * instance wired to the repository provider's current binding.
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
public final class SmartAlertHandlePushUseCaseImpl_Factory implements Factory<SmartAlertHandlePushUseCaseImpl> {
  private final Provider<SmartAlertRepository> repositoryProvider;

  private SmartAlertHandlePushUseCaseImpl_Factory(Provider<SmartAlertRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmartAlertHandlePushUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static SmartAlertHandlePushUseCaseImpl_Factory create(
      Provider<SmartAlertRepository> repositoryProvider) {
    return new SmartAlertHandlePushUseCaseImpl_Factory(repositoryProvider);
  }

  // Builds the use case directly when the repository is already resolved, without going through a
  // Provider.
  public static SmartAlertHandlePushUseCaseImpl newInstance(SmartAlertRepository repository) {
    return new SmartAlertHandlePushUseCaseImpl(repository);
  }
}
