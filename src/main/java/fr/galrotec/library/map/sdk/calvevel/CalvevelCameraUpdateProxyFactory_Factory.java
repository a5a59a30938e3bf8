/*
 * Dagger factory for CalvevelCameraUpdateProxyFactory, which has no dependencies, so the factory
 * holds no fields and one shared factory instance serves every caller of create().
 */
package fr.galrotec.library.map.sdk.calvevel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalvevelCameraUpdateProxyFactory_Factory implements Factory<CalvevelCameraUpdateProxyFactory> {
  @Override
  public CalvevelCameraUpdateProxyFactory get() {
    // The factory is shared, but each get() still builds a new CalvevelCameraUpdateProxyFactory.
    return newInstance();
  }

  public static CalvevelCameraUpdateProxyFactory_Factory create() {
    // InstanceHolder is initialised on first access, giving a single lazily created factory
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static CalvevelCameraUpdateProxyFactory newInstance() {
    return new CalvevelCameraUpdateProxyFactory();
  }

  private static final class InstanceHolder {
    private static final CalvevelCameraUpdateProxyFactory_Factory INSTANCE = new CalvevelCameraUpdateProxyFactory_Factory();
  }
}
