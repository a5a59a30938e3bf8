/*
 * Creates GetCsDematInstallationCategoryUseCaseImpl objects, which take no dependencies, so the
 * factory holds no state and create() hands out one shared factory instance.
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
public final class GetCsDematInstallationCategoryUseCaseImpl_Factory implements Factory<GetCsDematInstallationCategoryUseCaseImpl> {
  @Override
  public GetCsDematInstallationCategoryUseCaseImpl get() {
    // The factory is shared, but each call still constructs a new use case object.
    return newInstance();
  }

  public static GetCsDematInstallationCategoryUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCsDematInstallationCategoryUseCaseImpl newInstance() {
    return new GetCsDematInstallationCategoryUseCaseImpl();
  }

  /**
   * INSTANCE is built when this nested class is first initialized, on the first create() call, and
   * JVM class initialization runs that setup only once.
   */
  private static final class InstanceHolder {
    static final GetCsDematInstallationCategoryUseCaseImpl_Factory INSTANCE = new GetCsDematInstallationCategoryUseCaseImpl_Factory();
  }
}
