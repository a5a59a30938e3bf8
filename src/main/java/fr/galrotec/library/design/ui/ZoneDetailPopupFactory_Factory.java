/*
 * Dagger factory for ZoneDetailPopupFactory. create() returns one shared factory kept in the
 * lazily initialised InstanceHolder, and every get() or newInstance() call builds a new
 * ZoneDetailPopupFactory through its no-argument constructor.
 */
package fr.galrotec.library.design.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ZoneDetailPopupFactory_Factory implements Factory<ZoneDetailPopupFactory> {
  @Override
  public ZoneDetailPopupFactory get() {
    return newInstance();
  }

  public static ZoneDetailPopupFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZoneDetailPopupFactory newInstance() {
    return new ZoneDetailPopupFactory();
  }

  private static final class InstanceHolder {
    static final ZoneDetailPopupFactory_Factory INSTANCE = new ZoneDetailPopupFactory_Factory();
  }
}
