package fr.galrotec.app.android.home.main.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects {@link HomeActivity}.
 */
@OriginatingElement(
    topLevelClass = HomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HomeActivity_GeneratedInjector {
  /**
   * The activity component implements this to fill HomeActivity's injected fields.
   */
  void injectHomeActivity(HomeActivity homeActivity);
}
