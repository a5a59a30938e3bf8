/*
 * Creates GetCsPassCategoryUseCaseImpl objects with an empty constructor. One shared factory is
 * returned by create(), and get() and newInstance both yield a newly built use case.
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
public final class GetCsPassCategoryUseCaseImpl_Factory implements Factory<GetCsPassCategoryUseCaseImpl> {
  @Override
  public GetCsPassCategoryUseCaseImpl get() {
    // Same result as calling newInstance directly; a different object each time.
    return newInstance();
  }

  public static GetCsPassCategoryUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCsPassCategoryUseCaseImpl newInstance() {
    return new GetCsPassCategoryUseCaseImpl();
  }

  /**
   * Holder class whose one-time initialization lazily supplies the shared factory.
   */
  private static final class InstanceHolder {
    static final GetCsPassCategoryUseCaseImpl_Factory INSTANCE = new GetCsPassCategoryUseCaseImpl_Factory();
  }
}
