/*
 * Exposes the provideFlowsConcurrency method of MapPoisModule's companion as a Dagger factory of
 * Integer. get calls the static provide method, which forwards to the companion, and the int it
 * returns is boxed to Integer. create returns a single holder instance, because the factory keeps
 * no state. QualifierMetadata marks the value as bound under FlowsConcurrency.
 */
package fr.galrotec.feature.map.pois;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.map.pois.MapPoisModule.FlowsConcurrency")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapPoisModule_Companion_ProvideFlowsConcurrency$map_pois_prodReleaseFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    // The companion is called on every get, so the value is never cached here.
    return provideFlowsConcurrency$map_pois_prodRelease();
  }

  public static MapPoisModule_Companion_ProvideFlowsConcurrency$map_pois_prodReleaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static int provideFlowsConcurrency$map_pois_prodRelease() {
    return MapPoisModule.Companion.provideFlowsConcurrency$map_pois_prodRelease();
  }

  private static final class InstanceHolder {
    static final MapPoisModule_Companion_ProvideFlowsConcurrency$map_pois_prodReleaseFactory INSTANCE = new MapPoisModule_Companion_ProvideFlowsConcurrency$map_pois_prodReleaseFactory();
  }
}
