/*
 * Installs HomeCrisisModule in the application-wide singleton component by including it in this
 * empty wrapper module, so its bindings join Hilt's graph.
 */
package fr.galrotec.app.android.home.crisis;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
  includes = {
    HomeCrisisModule.class
  }
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = HomeCrisisModule.class
)
public final class HiltWrapper_HomeCrisisModule {
}
