/*
 * Binds the item_transit layout, a ConstraintLayout row with line and business mode icons in their
 * own FrameLayouts, a direction name, a menu button, a progress bar, an animated icon and a
 * ViewStub for next stops. inflate builds the tree and hands the root to bind. bind resolves all
 * ten children by id in field order and returns one binding holding them, or throws naming the
 * first missing id. Callers keep the binding to reach each child without further lookups.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.transit.R;

public final class ItemTransitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView businessModeIcon;

  @NonNull
  public final FrameLayout businessModeIconLayout;

  @NonNull
  public final TextView directionName;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final FrameLayout lineIconLayout;

  @NonNull
  public final ImageView lineSubIcon;

  @NonNull
  public final ImageView menuBtn;

  /**
   * Held as the ViewStub itself. A ViewStub removes itself from the hierarchy when inflated, so
   * this reference does not point at the inflated content.
   */
  @NonNull
  public final ViewStub nextStops;

  @NonNull
  public final ImageView nextStopsAnimatedIcon;

  @NonNull
  public final ProgressBar nextStopsLoader;

  private ItemTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView businessModeIcon, @NonNull FrameLayout businessModeIconLayout,
      @NonNull TextView directionName, @NonNull ImageView lineIcon,
      @NonNull FrameLayout lineIconLayout, @NonNull ImageView lineSubIcon,
      @NonNull ImageView menuBtn, @NonNull ViewStub nextStops,
      @NonNull ImageView nextStopsAnimatedIcon, @NonNull ProgressBar nextStopsLoader) {
    this.rootView = rootView;
    this.businessModeIcon = businessModeIcon;
    this.businessModeIconLayout = businessModeIconLayout;
    this.directionName = directionName;
    this.lineIcon = lineIcon;
    this.lineIconLayout = lineIconLayout;
    this.lineSubIcon = lineSubIcon;
    this.menuBtn = menuBtn;
    this.nextStops = nextStops;
    this.nextStopsAnimatedIcon = nextStopsAnimatedIcon;
    this.nextStopsLoader = nextStopsLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching,
    // when asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransitBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // The ten lookups run in field order, and each stores its id first so a null result can break
    // out and report that id. For example, with every view present except menu_btn, the first six
    // lookups succeed, the seventh breaks out and the message names menu_btn.
    missingId: {
      id = R.id.business_mode_icon;
      ImageView businessModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (businessModeIcon == null) {
        break missingId;
      }

      id = R.id.business_mode_icon_layout;
      FrameLayout businessModeIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessModeIconLayout == null) {
        break missingId;
      }

      id = R.id.direction_name;
      TextView directionName = ViewBindings.findChildViewById(rootView, id);
      if (directionName == null) {
        break missingId;
      }

      id = R.id.line_icon;
      ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.line_icon_layout;
      FrameLayout lineIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineIconLayout == null) {
        break missingId;
      }

      id = R.id.line_sub_icon;
      ImageView lineSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineSubIcon == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree, so bind expects a layout whose
      // next_stops stub has not yet been inflated.
      id = R.id.next_stops;
      ViewStub nextStops = ViewBindings.findChildViewById(rootView, id);
      if (nextStops == null) {
        break missingId;
      }

      id = R.id.next_stops_animated_icon;
      ImageView nextStopsAnimatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextStopsAnimatedIcon == null) {
        break missingId;
      }

      id = R.id.next_stops_loader;
      ProgressBar nextStopsLoader = ViewBindings.findChildViewById(rootView, id);
      if (nextStopsLoader == null) {
        break missingId;
      }

      // All ten children were found. The cast requires the root to be a ConstraintLayout.
      return new ItemTransitBinding((ConstraintLayout) rootView, businessModeIcon,
          businessModeIconLayout, directionName, lineIcon, lineIconLayout, lineSubIcon, menuBtn,
          nextStops, nextStopsAnimatedIcon, nextStopsLoader);
    }
    // getResourceName maps the numeric id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
