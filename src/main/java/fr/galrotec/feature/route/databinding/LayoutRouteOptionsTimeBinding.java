/*
 * Binds the views of the route-options time layout: a TimePicker, date and title texts, and next
 * and previous images. The layout is inflated straight into a required parent, and the parent
 * itself then becomes the binding's root, so the inflated content has no root of its own. bind
 * looks up five children by ID in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

public final class LayoutRouteOptionsTimeBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final TimePicker routeOptionTimePicker;

  @NonNull
  public final TextView routeOptionsLayoutDate;

  @NonNull
  public final ImageView routeOptionsLayoutNext;

  @NonNull
  public final ImageView routeOptionsLayoutPrevious;

  @NonNull
  public final TextView routeOptionsLayoutTitle;

  private LayoutRouteOptionsTimeBinding(@NonNull android.view.View rootView,
      @NonNull TimePicker routeOptionTimePicker, @NonNull TextView routeOptionsLayoutDate,
      @NonNull ImageView routeOptionsLayoutNext, @NonNull ImageView routeOptionsLayoutPrevious,
      @NonNull TextView routeOptionsLayoutTitle) {
    this.rootView = rootView;
    this.routeOptionTimePicker = routeOptionTimePicker;
    this.routeOptionsLayoutDate = routeOptionsLayoutDate;
    this.routeOptionsLayoutNext = routeOptionsLayoutNext;
    this.routeOptionsLayoutPrevious = routeOptionsLayoutPrevious;
    this.routeOptionsLayoutTitle = routeOptionsLayoutTitle;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteOptionsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, because the inflated children are added into it and it becomes the
    // root; a null parent is rejected before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent, so parent must be able to
    // hold them.
    inflater.inflate(R.layout.layout_route_options_time, parent);
    // Binds the parent, not a returned view, so the lookups search the parent's whole subtree,
    // including any views it held before.
    return bind(parent);
  }

  @NonNull
  public static LayoutRouteOptionsTimeBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so that after a break it still names the missing view.
    int id;
    // A null lookup breaks out of this block, skipping the return and falling through to the
    // throw.
    missingId: {
      id = R.id.route_option_time_picker;
      TimePicker routeOptionTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionTimePicker == null) {
        break missingId;
      }

      id = R.id.route_options_layout_date;
      TextView routeOptionsLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsLayoutDate == null) {
        break missingId;
      }

      id = R.id.route_options_layout_next;
      ImageView routeOptionsLayoutNext = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsLayoutNext == null) {
        break missingId;
      }

      id = R.id.route_options_layout_previous;
      ImageView routeOptionsLayoutPrevious = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsLayoutPrevious == null) {
        break missingId;
      }

      id = R.id.route_options_layout_title;
      TextView routeOptionsLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsLayoutTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; unlike the dialog bindings, the root is
      // passed through without a cast.
      return new LayoutRouteOptionsTimeBinding(rootView, routeOptionTimePicker,
          routeOptionsLayoutDate, routeOptionsLayoutNext, routeOptionsLayoutPrevious,
          routeOptionsLayoutTitle);
    }
    // For example, a parent without the date text leaves id at route_options_layout_date, and the
    // message ends with id/route_options_layout_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
