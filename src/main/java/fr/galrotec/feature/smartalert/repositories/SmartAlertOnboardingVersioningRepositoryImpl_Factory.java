/*
 * Builds SmartAlertOnboardingVersioningRepositoryImpl from the IntPreference qualified as the
 * completed smart alert onboarding version. This is the same qualifier carried by the preference
 * factory in the smartalert di package.
 */
package fr.galrotec.feature.smartalert.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

import javax.inject.Provider;

/**
 * No scope is recorded, so every get() builds a new repository around whatever preference the
 * provider returns.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.smartalert.di.CompletedSmartAlertOnboardingVersionModule.CompletedSmartAlertOnboardingVersion")
@DaggerGenerated
public final class SmartAlertOnboardingVersioningRepositoryImpl_Factory implements Factory<SmartAlertOnboardingVersioningRepositoryImpl> {
  private final Provider<IntPreference> preferenceProvider;

  public SmartAlertOnboardingVersioningRepositoryImpl_Factory(
      Provider<IntPreference> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public SmartAlertOnboardingVersioningRepositoryImpl get() {
    return newInstance(preferenceProvider.get());
  }

  public static SmartAlertOnboardingVersioningRepositoryImpl_Factory create(
      Provider<IntPreference> preferenceProvider) {
    return new SmartAlertOnboardingVersioningRepositoryImpl_Factory(preferenceProvider);
  }

  /**
   * Lets a caller build the repository directly from an IntPreference without going through a
   * provider.
   */
  public static SmartAlertOnboardingVersioningRepositoryImpl newInstance(
      IntPreference preference) {
    return new SmartAlertOnboardingVersioningRepositoryImpl(preference);
  }
}
