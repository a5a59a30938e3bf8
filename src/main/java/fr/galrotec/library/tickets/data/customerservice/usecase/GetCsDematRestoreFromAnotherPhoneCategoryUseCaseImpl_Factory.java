/*
 * Creates GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl objects, which have no dependencies
 * to inject. The stateless factory is exposed as one shared instance through create(), and every
 * get() call constructs a new use case through newInstance.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("KotlinInternal")
public final class GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl_Factory implements Factory<GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl> {
  @Override
  public GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl get() {
    return newInstance();
  }

  public static GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl_Factory create() {
    // No new factory is allocated here; repeated calls return the same object.
    return InstanceHolder.INSTANCE;
  }

  public static GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl newInstance() {
    return new GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl();
  }

  /**
   * The JVM initializes this nested class on first use, so INSTANCE is created once, on the first
   * create() call, not when the outer class loads.
   */
  private static final class InstanceHolder {
    static final GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl_Factory INSTANCE = new GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl_Factory();
  }
}
