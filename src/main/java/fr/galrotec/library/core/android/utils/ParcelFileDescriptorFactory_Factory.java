/*
 * Dagger factory for ParcelFileDescriptorFactory, which needs no constructor arguments. One
 * factory instance is shared through create, while get and newInstance build a new
 * ParcelFileDescriptorFactory each time.
 */
package fr.galrotec.library.core.android.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParcelFileDescriptorFactory_Factory implements Factory<ParcelFileDescriptorFactory> {
  @Override
  public ParcelFileDescriptorFactory get() {
    return newInstance();
  }

  public static ParcelFileDescriptorFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParcelFileDescriptorFactory newInstance() {
    return new ParcelFileDescriptorFactory();
  }

  // Lazy holder idiom: INSTANCE is created on the first call to create, and class initialization
  // makes that creation happen once.
  private static final class InstanceHolder {
    private static final ParcelFileDescriptorFactory_Factory INSTANCE = new ParcelFileDescriptorFactory_Factory();
  }
}
