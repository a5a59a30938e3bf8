package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The factory holds no state, so one shared instance serves all callers.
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
public final class SmartAlertGetNecessaryPermissionsUseCaseImpl_Factory implements Factory<SmartAlertGetNecessaryPermissionsUseCaseImpl> {
  @Override
  public SmartAlertGetNecessaryPermissionsUseCaseImpl get() {
    return newInstance();
  }

  public static SmartAlertGetNecessaryPermissionsUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmartAlertGetNecessaryPermissionsUseCaseImpl newInstance() {
    return new SmartAlertGetNecessaryPermissionsUseCaseImpl();
  }

  // Loaded on the first create() call. JVM class initialisation makes this lazy singleton
  // thread-safe.
  private static final class InstanceHolder {
    static final SmartAlertGetNecessaryPermissionsUseCaseImpl_Factory INSTANCE = new SmartAlertGetNecessaryPermissionsUseCaseImpl_Factory();
  }
}
