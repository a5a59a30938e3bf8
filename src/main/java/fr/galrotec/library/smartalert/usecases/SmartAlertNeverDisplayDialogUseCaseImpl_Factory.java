package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;

/**
 * Dagger factory for SmartAlertNeverDisplayDialogUseCaseImpl. It depends only on shared
 * preferences, not on the smart alert repository or a coroutine context.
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
public final class SmartAlertNeverDisplayDialogUseCaseImpl_Factory implements Factory<SmartAlertNeverDisplayDialogUseCaseImpl> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private SmartAlertNeverDisplayDialogUseCaseImpl_Factory(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public SmartAlertNeverDisplayDialogUseCaseImpl get() {
    // The preferences provider is resolved per call. This factory never caches the use case or the
    // repository.
    return newInstance(sharedPrefsRepositoryProvider.get());
  }

  public static SmartAlertNeverDisplayDialogUseCaseImpl_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new SmartAlertNeverDisplayDialogUseCaseImpl_Factory(sharedPrefsRepositoryProvider);
  }

  public static SmartAlertNeverDisplayDialogUseCaseImpl newInstance(
      SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertNeverDisplayDialogUseCaseImpl(sharedPrefsRepository);
  }
}
