/*
 * Dagger factory for BatchSdkWrapper, which needs no dependencies. create() returns one shared
 * factory, but get() and newInstance() construct a fresh wrapper on every call.
 */
package fr.galrotec.library.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchSdkWrapper_Factory implements Factory<BatchSdkWrapper> {
  @Override
  public BatchSdkWrapper get() {
    return newInstance();
  }

  public static BatchSdkWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BatchSdkWrapper newInstance() {
    return new BatchSdkWrapper();
  }

  /**
   * The nested holder builds the single factory lazily, when create() first touches it.
   */
  private static final class InstanceHolder {
    static final BatchSdkWrapper_Factory INSTANCE = new BatchSdkWrapper_Factory();
  }
}
