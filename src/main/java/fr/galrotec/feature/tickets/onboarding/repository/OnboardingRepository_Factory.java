/*
 * Supplies OnboardingRepository instances to Dagger through the repository's no-argument
 * constructor. The factory itself holds no state, so create hands out one shared factory from a
 * holder class. get and newInstance each construct a fresh repository on every call.
 */
package fr.galrotec.feature.tickets.onboarding.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OnboardingRepository_Factory implements Factory<OnboardingRepository> {
  @Override
  public OnboardingRepository get() {
    return newInstance();
  }

  public static OnboardingRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingRepository newInstance() {
    return new OnboardingRepository();
  }

  private static final class InstanceHolder {
    private static final OnboardingRepository_Factory INSTANCE = new OnboardingRepository_Factory();
  }
}
