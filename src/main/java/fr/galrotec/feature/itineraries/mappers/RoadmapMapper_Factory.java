/*
 * Produces RoadmapMapper for Dagger: create captures the Context and NetworkManager providers, and
 * get resolves both before calling the constructor through newInstance. No scope metadata is set,
 * so each get yields a distinct mapper.
 */
package fr.galrotec.feature.itineraries.mappers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.manager.NetworkManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RoadmapMapper_Factory implements Factory<RoadmapMapper> {
  private final Provider<Context> context;

  private final Provider<NetworkManager> networkManager;

  private RoadmapMapper_Factory(Provider<Context> context, Provider<NetworkManager> networkManager) {
    this.context = context;
    this.networkManager = networkManager;
  }

  @Override
  public RoadmapMapper get() {
    // Both dependencies are resolved once, at construction, so a mapper keeps the Context and
    // NetworkManager instances it was built with.
    return newInstance(context.get(), networkManager.get());
  }

  public static RoadmapMapper_Factory create(Provider<Context> context,
      Provider<NetworkManager> networkManager) {
    return new RoadmapMapper_Factory(context, networkManager);
  }

  public static RoadmapMapper newInstance(Context context, NetworkManager networkManager) {
    return new RoadmapMapper(context, networkManager);
  }
}
