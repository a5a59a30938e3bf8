/*
 * Entry point on the application-wide component; ArrowSpec casts that component to it and calls
 * injectBookmarkStationsWidget on the first broadcast.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookmarkStationsWidget.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface BookmarkStationsWidget_GeneratedInjector {
  void injectBookmarkStationsWidget(BookmarkStationsWidget bookmarkStationsWidget);
}
