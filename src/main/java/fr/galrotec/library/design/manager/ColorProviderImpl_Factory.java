/*
 * Dagger factory for ColorProviderImpl. create() hands back one shared factory kept in
 * InstanceHolder, and each get() or newInstance() call constructs a new ColorProviderImpl with no
 * dependencies.
 */
package fr.galrotec.library.design.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ColorProviderImpl_Factory implements Factory<ColorProviderImpl> {
  @Override
  public ColorProviderImpl get() {
    return newInstance();
  }

  public static ColorProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColorProviderImpl newInstance() {
    return new ColorProviderImpl();
  }

  private static final class InstanceHolder {
    static final ColorProviderImpl_Factory INSTANCE = new ColorProviderImpl_Factory();
  }
}
