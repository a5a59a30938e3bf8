/*
 * Supplies the POIsAssetsDataStore with no injected inputs. get() calls the static provide method,
 * which asks PoiAssetsModule for a store and throws NullPointerException on null. Because there is
 * nothing to hold, create() returns one shared factory.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoiassets.datasource.local.POIsAssetsDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiAssetsModule_ProvidePOIsAssetsDataStore$calvevel_services_releaseFactory implements Factory<POIsAssetsDataStore> {
  @Override
  public POIsAssetsDataStore get() {
    // No caching: each call asks the module again.
    return providePOIsAssetsDataStore$calvevel_services_release();
  }

  public static PoiAssetsModule_ProvidePOIsAssetsDataStore$calvevel_services_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static POIsAssetsDataStore providePOIsAssetsDataStore$calvevel_services_release() {
    return Preconditions.checkNotNullFromProvides(PoiAssetsModule.INSTANCE.providePOIsAssetsDataStore$calvevel_services_release());
  }

  private static final class InstanceHolder {
    /**
     * Built the first time create() touches InstanceHolder. JVM class initialisation makes that
     * one-time creation thread-safe.
     */
    static final PoiAssetsModule_ProvidePOIsAssetsDataStore$calvevel_services_releaseFactory INSTANCE = new PoiAssetsModule_ProvidePOIsAssetsDataStore$calvevel_services_releaseFactory();
  }
}
