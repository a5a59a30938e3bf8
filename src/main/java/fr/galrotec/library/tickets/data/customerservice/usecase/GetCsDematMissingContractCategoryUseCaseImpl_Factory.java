/*
 * Creates GetCsDematMissingContractCategoryUseCaseImpl objects with no constructor arguments.
 * Because the factory keeps no fields, create() returns a single lazily built instance instead of
 * allocating a new factory per request.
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
public final class GetCsDematMissingContractCategoryUseCaseImpl_Factory implements Factory<GetCsDematMissingContractCategoryUseCaseImpl> {
  @Override
  public GetCsDematMissingContractCategoryUseCaseImpl get() {
    // Returns a fresh use case on every call; only the factory is shared.
    return newInstance();
  }

  public static GetCsDematMissingContractCategoryUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCsDematMissingContractCategoryUseCaseImpl newInstance() {
    return new GetCsDematMissingContractCategoryUseCaseImpl();
  }

  /**
   * Lazy holder: the JVM initializes this class, and so INSTANCE, only when create() first reads
   * it.
   */
  private static final class InstanceHolder {
    static final GetCsDematMissingContractCategoryUseCaseImpl_Factory INSTANCE = new GetCsDematMissingContractCategoryUseCaseImpl_Factory();
  }
}
