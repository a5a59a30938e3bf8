/*
 * Hilt module that pulls HomeBookmarkRouteModule's bindings into the singleton component.
 */
package fr.galrotec.app.android.home.bookmark.route;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HomeBookmarkRouteModule.class
)
@Module(
    includes = HomeBookmarkRouteModule.class
)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_HomeBookmarkRouteModule {
}
