/*
 * Dagger factory for BatchEventWrapper, which takes no dependencies. create() hands back one
 * shared factory, while get() and newInstance() build a new wrapper on each call.
 */
package fr.galrotec.library.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchEventWrapper_Factory implements Factory<BatchEventWrapper> {
  @Override
  public BatchEventWrapper get() {
    return newInstance();
  }

  public static BatchEventWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BatchEventWrapper newInstance() {
    return new BatchEventWrapper();
  }

  /**
   * The holder class delays building the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final BatchEventWrapper_Factory INSTANCE = new BatchEventWrapper_Factory();
  }
}
