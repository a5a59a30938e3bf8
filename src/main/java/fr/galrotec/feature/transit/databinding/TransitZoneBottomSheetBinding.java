/*
 * Binds the zone bottom sheet's four views (an app bar widget, a subtitle, an underline and the
 * transits list) after inflating the layout directly into a given parent. inflate attaches to the
 * parent and then calls bind on that parent, so the parent becomes the root. bind resolves every
 * id in order and throws, naming the first one it cannot find.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.transit.R;
import fr.galrotec.feature.transit.widgets.TransitActionBarWidget;

public final class TransitZoneBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TransitActionBarWidget transitZoneAppBar;

  @NonNull
  public final TextView transitZoneAppBarSubtitle;

  @NonNull
  public final View transitZoneAppBarUnderline;

  @NonNull
  public final RecyclerView transitsList;

  private TransitZoneBottomSheetBinding(@NonNull View rootView,
      @NonNull TransitActionBarWidget transitZoneAppBar,
      @NonNull TextView transitZoneAppBarSubtitle, @NonNull View transitZoneAppBarUnderline,
      @NonNull RecyclerView transitsList) {
    this.rootView = rootView;
    this.transitZoneAppBar = transitZoneAppBar;
    this.transitZoneAppBarSubtitle = transitZoneAppBarSubtitle;
    this.transitZoneAppBarUnderline = transitZoneAppBarUnderline;
    this.transitsList = transitsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitZoneBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused with the message "parent"; the layout is attached into it, and the
    // parent is also what bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.transit_zone_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static TransitZoneBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Search order is app bar, subtitle, underline, list; id keeps the last id tried, so if both
    // the subtitle and the list are absent, the error reports only the subtitle.
    missingId: {
      id = R.id.transit_zone_app_bar;
      TransitActionBarWidget transitZoneAppBar = ViewBindings.findChildViewById(rootView, id);
      if (transitZoneAppBar == null) {
        break missingId;
      }

      id = R.id.transit_zone_app_bar_subtitle;
      TextView transitZoneAppBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (transitZoneAppBarSubtitle == null) {
        break missingId;
      }

      id = R.id.transit_zone_app_bar_underline;
      // Typed as plain View, so any view type carrying this id satisfies the lookup.
      View transitZoneAppBarUnderline = ViewBindings.findChildViewById(rootView, id);
      if (transitZoneAppBarUnderline == null) {
        break missingId;
      }

      id = R.id.transits_list;
      RecyclerView transitsList = ViewBindings.findChildViewById(rootView, id);
      if (transitsList == null) {
        break missingId;
      }

      return new TransitZoneBottomSheetBinding(rootView, transitZoneAppBar,
          transitZoneAppBarSubtitle, transitZoneAppBarUnderline, transitsList);
    }
    // Only reached through a break, with id naming the missing view; the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
