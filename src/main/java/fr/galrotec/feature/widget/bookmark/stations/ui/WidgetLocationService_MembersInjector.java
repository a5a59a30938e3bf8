/*
 * Sets WidgetLocationService's four injected fields by calling the service's setters: the refresh
 * trigger, the fine location manager, the notification manager and the widget view model.
 * injectMembers pulls one value from each provider and routes it through the matching static
 * method.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui;

import android.app.NotificationManager;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger;
import fr.galrotec.feature.widget.bookmark.stations.viewmodel.WidgetViewModel;
import fr.galrotec.library.location.FineGeoLocationManager;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WidgetLocationService_MembersInjector implements MembersInjector<WidgetLocationService> {
  /**
   * Each field is a Provider, so nothing is built until injectMembers runs; the constructor takes
   * the providers in the same order as the fields.
   */
  private final Provider<BookmarkStationsWidgetRefreshTrigger> bookmarkStationsWidgetRefreshTriggerProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<WidgetViewModel> widgetViewModelProvider;

  /**
   * The four providers all have distinct types, so swapping two arguments fails to compile rather
   * than wiring the wrong value.
   */
  public WidgetLocationService_MembersInjector(Provider<BookmarkStationsWidgetRefreshTrigger> bookmarkStationsWidgetRefreshTriggerProvider, Provider<FineGeoLocationManager> geoLocationManagerProvider, Provider<NotificationManager> notificationManagerProvider, Provider<WidgetViewModel> widgetViewModelProvider) {
    this.bookmarkStationsWidgetRefreshTriggerProvider = bookmarkStationsWidgetRefreshTriggerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.widgetViewModelProvider = widgetViewModelProvider;
  }

  /**
   * Only forwards to the constructor and keeps no cache, so each call returns a new injector.
   */
  public static MembersInjector<WidgetLocationService> create(Provider<BookmarkStationsWidgetRefreshTrigger> bookmarkStationsWidgetRefreshTriggerProvider, Provider<FineGeoLocationManager> geoLocationManagerProvider, Provider<NotificationManager> notificationManagerProvider, Provider<WidgetViewModel> widgetViewModelProvider) {
    return new WidgetLocationService_MembersInjector(bookmarkStationsWidgetRefreshTriggerProvider, geoLocationManagerProvider, notificationManagerProvider, widgetViewModelProvider);
  }

  @Override
  public void injectMembers(WidgetLocationService instance) {
    // Fields are set in a fixed order: trigger, location manager, notification manager, view
    // model. Each provider's get runs just before its setter, so if one throws, the fields after
    // it stay unset.
    injectBookmarkStationsWidgetRefreshTrigger(instance, bookmarkStationsWidgetRefreshTriggerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectWidgetViewModel(instance, widgetViewModelProvider.get());
  }

  /**
   * The annotation names the field this setter fills; the method can be called alone to set just
   * that field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.widget.bookmark.stations.ui.WidgetLocationService.bookmarkStationsWidgetRefreshTrigger")
  public static void injectBookmarkStationsWidgetRefreshTrigger(WidgetLocationService instance, BookmarkStationsWidgetRefreshTrigger bookmarkStationsWidgetRefreshTrigger) {
    instance.setBookmarkStationsWidgetRefreshTrigger(bookmarkStationsWidgetRefreshTrigger);
  }

  @InjectedFieldSignature("fr.galrotec.feature.widget.bookmark.stations.ui.WidgetLocationService.geoLocationManager")
  public static void injectGeoLocationManager(WidgetLocationService instance, FineGeoLocationManager geoLocationManager) {
    instance.setGeoLocationManager(geoLocationManager);
  }

  @InjectedFieldSignature("fr.galrotec.feature.widget.bookmark.stations.ui.WidgetLocationService.notificationManager")
  public static void injectNotificationManager(WidgetLocationService instance, NotificationManager notificationManager) {
    instance.setNotificationManager(notificationManager);
  }

  /**
   * Set last, so the service's view model is in place only once the other three are.
   */
  @InjectedFieldSignature("fr.galrotec.feature.widget.bookmark.stations.ui.WidgetLocationService.widgetViewModel")
  public static void injectWidgetViewModel(WidgetLocationService instance, WidgetViewModel widgetViewModel) {
    instance.setWidgetViewModel(widgetViewModel);
  }
}
