/*
 * Sets the two injected fields of WidgetJobIntentService, the AppWidgetManager and the
 * WidgetViewModel, through their setters. Each injectMembers call asks both providers afresh, so a
 * second call on the same service replaces both values.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui;

import android.appwidget.AppWidgetManager;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import fr.galrotec.feature.widget.bookmark.stations.viewmodel.WidgetViewModel;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WidgetJobIntentService_MembersInjector implements MembersInjector<WidgetJobIntentService> {
  /**
   * A Provider rather than an instance: the value is fetched only when injectMembers runs.
   */
  private final Provider<AppWidgetManager> appWidgetManagerProvider;

  private final Provider<WidgetViewModel> widgetViewModelProvider;

  public WidgetJobIntentService_MembersInjector(Provider<AppWidgetManager> appWidgetManagerProvider, Provider<WidgetViewModel> widgetViewModelProvider) {
    this.appWidgetManagerProvider = appWidgetManagerProvider;
    this.widgetViewModelProvider = widgetViewModelProvider;
  }

  public static MembersInjector<WidgetJobIntentService> create(Provider<AppWidgetManager> appWidgetManagerProvider, Provider<WidgetViewModel> widgetViewModelProvider) {
    return new WidgetJobIntentService_MembersInjector(appWidgetManagerProvider, widgetViewModelProvider);
  }

  @Override
  public void injectMembers(WidgetJobIntentService instance) {
    // The manager is set first, then the view model, so both are set by the time
    // BaseLayoutFragment's inject returns.
    injectAppWidgetManager(instance, appWidgetManagerProvider.get());
    injectWidgetViewModel(instance, widgetViewModelProvider.get());
  }

  /**
   * Usable on its own to set one field; the annotation names that field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.widget.bookmark.stations.ui.WidgetJobIntentService.appWidgetManager")
  public static void injectAppWidgetManager(WidgetJobIntentService instance, AppWidgetManager appWidgetManager) {
    instance.setAppWidgetManager(appWidgetManager);
  }

  @InjectedFieldSignature("fr.galrotec.feature.widget.bookmark.stations.ui.WidgetJobIntentService.widgetViewModel")
  public static void injectWidgetViewModel(WidgetJobIntentService instance, WidgetViewModel widgetViewModel) {
    instance.setWidgetViewModel(widgetViewModel);
  }
}
