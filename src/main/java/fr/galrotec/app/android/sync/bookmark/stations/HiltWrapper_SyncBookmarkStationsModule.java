/*
 * Includes SyncBookmarkStationsModule in the singleton component, so its bindings can be injected
 * app-wide; the class itself has no members.
 */
package fr.galrotec.app.android.sync.bookmark.stations;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(includes = SyncBookmarkStationsModule.class)
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = SyncBookmarkStationsModule.class)
public final class HiltWrapper_SyncBookmarkStationsModule {
}
