/*
 * Entry point on the service component; BaseLayoutFragment casts the component to it in inject to
 * fill WidgetJobIntentService's fields.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WidgetJobIntentService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface WidgetJobIntentService_GeneratedInjector {
  void injectWidgetJobIntentService(WidgetJobIntentService widgetJobIntentService);
}
