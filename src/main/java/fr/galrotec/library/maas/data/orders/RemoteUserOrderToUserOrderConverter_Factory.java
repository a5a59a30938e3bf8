/*
 * Supplies RemoteUserOrderToUserOrderConverter objects through its no-argument constructor, with
 * no dependencies. create() always returns one shared factory held in InstanceHolder. get() and
 * newInstance() build a new converter on every call.
 */
package fr.galrotec.library.maas.data.orders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteUserOrderToUserOrderConverter_Factory implements Factory<RemoteUserOrderToUserOrderConverter> {
  @Override
  public RemoteUserOrderToUserOrderConverter get() {
    return newInstance();
  }

  public static RemoteUserOrderToUserOrderConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteUserOrderToUserOrderConverter newInstance() {
    return new RemoteUserOrderToUserOrderConverter();
  }

  // The holder class is initialized only when create() first reads INSTANCE, and the JVM runs that
  // initialization once, so every caller shares one factory.
  private static final class InstanceHolder {
    static final RemoteUserOrderToUserOrderConverter_Factory INSTANCE = new RemoteUserOrderToUserOrderConverter_Factory();
  }
}
