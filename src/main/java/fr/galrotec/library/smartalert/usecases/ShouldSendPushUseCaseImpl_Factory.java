/*
 * Creates ShouldSendPushUseCaseImpl objects for Dagger; the use case needs no dependencies, so one
 * shared factory serves every request.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShouldSendPushUseCaseImpl_Factory implements Factory<ShouldSendPushUseCaseImpl> {
  @Override
  public ShouldSendPushUseCaseImpl get() {
    // Only the factory is shared; each get() still constructs a new use case.
    return newInstance();
  }

  public static ShouldSendPushUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShouldSendPushUseCaseImpl newInstance() {
    return new ShouldSendPushUseCaseImpl();
  }

  /**
   * The holder is loaded on the first create() call, so the single factory is built lazily and
   * safely without explicit locking.
   */
  private static final class InstanceHolder {
    static final ShouldSendPushUseCaseImpl_Factory INSTANCE = new ShouldSendPushUseCaseImpl_Factory();
  }
}
