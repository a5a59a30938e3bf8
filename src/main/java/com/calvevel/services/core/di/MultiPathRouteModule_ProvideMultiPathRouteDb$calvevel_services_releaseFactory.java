/*
 * Supplies MultiPathRouteDb instances through Dagger's Factory interface. get() calls the static
 * provide method, which asks the MultiPathRouteModule singleton for a value and rejects null. The
 * factory needs no inputs, so create() returns one shared instance kept in a lazily loaded holder
 * class.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmultipathroute.db.interfaces.MultiPathRouteDb;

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
public final class MultiPathRouteModule_ProvideMultiPathRouteDb$calvevel_services_releaseFactory implements Factory<MultiPathRouteDb> {
  @Override
  public MultiPathRouteDb get() {
    return provideMultiPathRouteDb$calvevel_services_release();
  }

  public static MultiPathRouteModule_ProvideMultiPathRouteDb$calvevel_services_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static MultiPathRouteDb provideMultiPathRouteDb$calvevel_services_release() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MultiPathRouteModule.INSTANCE.provideMultiPathRouteDb$calvevel_services_release());
  }

  private static final class InstanceHolder {
    static final MultiPathRouteModule_ProvideMultiPathRouteDb$calvevel_services_releaseFactory INSTANCE = new MultiPathRouteModule_ProvideMultiPathRouteDb$calvevel_services_releaseFactory();
  }
}
