/*
 * Creates GetCsDematReceiptCategoryUseCaseImpl objects that need no dependencies. create() returns
 * one factory instance held in a nested class, while get() and newInstance produce the use case
 * itself.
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
public final class GetCsDematReceiptCategoryUseCaseImpl_Factory implements Factory<GetCsDematReceiptCategoryUseCaseImpl> {
  @Override
  public GetCsDematReceiptCategoryUseCaseImpl get() {
    // Delegates to newInstance, so a new use case is made per call even though the factory is
    // reused.
    return newInstance();
  }

  public static GetCsDematReceiptCategoryUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCsDematReceiptCategoryUseCaseImpl newInstance() {
    return new GetCsDematReceiptCategoryUseCaseImpl();
  }

  /**
   * Reading INSTANCE triggers this class's initialization once, giving a lazily created singleton
   * without explicit locking.
   */
  private static final class InstanceHolder {
    static final GetCsDematReceiptCategoryUseCaseImpl_Factory INSTANCE = new GetCsDematReceiptCategoryUseCaseImpl_Factory();
  }
}
