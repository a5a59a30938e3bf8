package fr.galrotec.feature.widget.bookmark.stations.ui;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BookmarkStationsWidget: injects the widget from the application component on its
 * first broadcast, before AppWidgetProvider dispatches it to onUpdate, onEnabled and the others.
 */
public abstract class ArrowSpec extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          ((BookmarkStationsWidget_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBookmarkStationsWidget(UnsafeCasts.<BookmarkStationsWidget>unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }
}
