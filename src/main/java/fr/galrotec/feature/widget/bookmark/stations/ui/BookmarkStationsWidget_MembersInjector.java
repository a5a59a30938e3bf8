/*
 * Fills BookmarkStationsWidget's widgetTracker: injectMembers asks the provider for a
 * WidgetTracker on each call and hands it to the widget's setter.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import fr.galrotec.feature.widget.bookmark.stations.tracker.WidgetTracker;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BookmarkStationsWidget_MembersInjector implements MembersInjector<BookmarkStationsWidget> {
  private final Provider<WidgetTracker> widgetTrackerProvider;

  public BookmarkStationsWidget_MembersInjector(Provider<WidgetTracker> widgetTrackerProvider) {
    this.widgetTrackerProvider = widgetTrackerProvider;
  }

  public static MembersInjector<BookmarkStationsWidget> create(Provider<WidgetTracker> widgetTrackerProvider) {
    return new BookmarkStationsWidget_MembersInjector(widgetTrackerProvider);
  }

  @Override
  public void injectMembers(BookmarkStationsWidget instance) {
    // The provider is asked on each injection, so whether widgets share one tracker depends on how
    // WidgetTracker is scoped.
    injectWidgetTracker(instance, widgetTrackerProvider.get());
  }

  /**
   * Static, so it can set the field without an injector instance; the annotation names the field
   * the setter fills.
   */
  @InjectedFieldSignature("fr.galrotec.feature.widget.bookmark.stations.ui.BookmarkStationsWidget.widgetTracker")
  public static void injectWidgetTracker(BookmarkStationsWidget instance, WidgetTracker widgetTracker) {
    instance.setWidgetTracker(widgetTracker);
  }
}
