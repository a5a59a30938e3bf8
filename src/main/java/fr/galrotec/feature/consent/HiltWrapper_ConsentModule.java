/*
 * Installs ConsentModule's bindings into the app-wide singleton component by including it in a
 * Hilt-installed Dagger module.
 */
package fr.galrotec.feature.consent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
  includes = ConsentModule.class
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = ConsentModule.class
)
public final class HiltWrapper_ConsentModule {}
