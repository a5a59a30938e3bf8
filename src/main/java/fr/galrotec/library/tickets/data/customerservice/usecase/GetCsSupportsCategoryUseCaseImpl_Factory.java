/*
 * Creates GetCsSupportsCategoryUseCaseImpl objects without dependencies. create() returns one
 * lazily built shared factory, and get() constructs a fresh use case on each call.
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
public final class GetCsSupportsCategoryUseCaseImpl_Factory implements Factory<GetCsSupportsCategoryUseCaseImpl> {
  @Override
  public GetCsSupportsCategoryUseCaseImpl get() {
    // The shared factory holds no use case object; it builds a new one per request.
    return newInstance();
  }

  public static GetCsSupportsCategoryUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCsSupportsCategoryUseCaseImpl newInstance() {
    return new GetCsSupportsCategoryUseCaseImpl();
  }

  /**
   * Initialized once by the JVM on first access from create(), so concurrent callers see the same
   * factory.
   */
  private static final class InstanceHolder {
    static final GetCsSupportsCategoryUseCaseImpl_Factory INSTANCE = new GetCsSupportsCategoryUseCaseImpl_Factory();
  }
}
