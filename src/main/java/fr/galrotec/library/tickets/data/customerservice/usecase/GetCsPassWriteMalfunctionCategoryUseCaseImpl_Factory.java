/*
 * Creates GetCsPassWriteMalfunctionCategoryUseCaseImpl objects, which need nothing injected. The
 * factory carries no state, so create() reuses a single instance, and the use case is constructed
 * fresh whenever get() or newInstance is called.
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
public final class GetCsPassWriteMalfunctionCategoryUseCaseImpl_Factory implements Factory<GetCsPassWriteMalfunctionCategoryUseCaseImpl> {
  @Override
  public GetCsPassWriteMalfunctionCategoryUseCaseImpl get() {
    // Each call yields a new use case; callers needing one shared object must keep it themselves.
    return newInstance();
  }

  public static GetCsPassWriteMalfunctionCategoryUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCsPassWriteMalfunctionCategoryUseCaseImpl newInstance() {
    return new GetCsPassWriteMalfunctionCategoryUseCaseImpl();
  }

  /**
   * INSTANCE is created once, when create() first touches this nested class, relying on JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    static final GetCsPassWriteMalfunctionCategoryUseCaseImpl_Factory INSTANCE = new GetCsPassWriteMalfunctionCategoryUseCaseImpl_Factory();
  }
}
