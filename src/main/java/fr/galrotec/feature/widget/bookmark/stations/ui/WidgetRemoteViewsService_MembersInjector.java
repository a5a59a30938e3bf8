/*
 * Sets WidgetRemoteViewsService's refresh trigger and widget view model through its setters,
 * drawing one value from each provider per injectMembers call. WidgetLocationService receives the
 * same two types, and whether both services get the same instances depends on how those bindings
 * are scoped.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger;
import fr.galrotec.feature.widget.bookmark.stations.viewmodel.WidgetViewModel;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WidgetRemoteViewsService_MembersInjector implements MembersInjector<WidgetRemoteViewsService> {
  private final Provider<BookmarkStationsWidgetRefreshTrigger> bookmarkStationsWidgetRefreshTriggerProvider;

  private final Provider<WidgetViewModel> widgetViewModelProvider;

  public WidgetRemoteViewsService_MembersInjector(Provider<BookmarkStationsWidgetRefreshTrigger> bookmarkStationsWidgetRefreshTriggerProvider, Provider<WidgetViewModel> widgetViewModelProvider) {
    this.bookmarkStationsWidgetRefreshTriggerProvider = bookmarkStationsWidgetRefreshTriggerProvider;
    this.widgetViewModelProvider = widgetViewModelProvider;
  }

  /**
   * Builds a new injector on every call and keeps the providers as given.
   */
  public static MembersInjector<WidgetRemoteViewsService> create(Provider<BookmarkStationsWidgetRefreshTrigger> bookmarkStationsWidgetRefreshTriggerProvider, Provider<WidgetViewModel> widgetViewModelProvider) {
    return new WidgetRemoteViewsService_MembersInjector(bookmarkStationsWidgetRefreshTriggerProvider, widgetViewModelProvider);
  }

  @Override
  public void injectMembers(WidgetRemoteViewsService instance) {
    // The trigger is set before the view model; if the trigger's provider throws, the view model
    // is left unset.
    injectBookmarkStationsWidgetRefreshTrigger(instance, bookmarkStationsWidgetRefreshTriggerProvider.get());
    injectWidgetViewModel(instance, widgetViewModelProvider.get());
  }

  /**
   * Callable alone to set only the trigger; the annotation names the field it fills.
   */
  @InjectedFieldSignature("fr.galrotec.feature.widget.bookmark.stations.ui.WidgetRemoteViewsService.bookmarkStationsWidgetRefreshTrigger")
  public static void injectBookmarkStationsWidgetRefreshTrigger(WidgetRemoteViewsService instance, BookmarkStationsWidgetRefreshTrigger bookmarkStationsWidgetRefreshTrigger) {
    instance.setBookmarkStationsWidgetRefreshTrigger(bookmarkStationsWidgetRefreshTrigger);
  }

  /**
   * The same for the view model, which is the last field set.
   */
  @InjectedFieldSignature("fr.galrotec.feature.widget.bookmark.stations.ui.WidgetRemoteViewsService.widgetViewModel")
  public static void injectWidgetViewModel(WidgetRemoteViewsService instance, WidgetViewModel widgetViewModel) {
    instance.setWidgetViewModel(widgetViewModel);
  }
}
