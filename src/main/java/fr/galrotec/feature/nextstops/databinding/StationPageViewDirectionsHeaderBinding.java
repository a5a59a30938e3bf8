/*
 * Binds a merge layout: station_page_view_directions_header has no root view of its own, so its
 * children are inflated straight into a parent supplied by the caller, and that parent becomes the
 * binding's root. inflate adds the children to the parent and then binds against the parent. bind
 * can also be called on a parent that already holds these children. Seven children are resolved in
 * order: a barrier, two direction names, the switch image, the line icon and two spaces. The first
 * missing one aborts with its resource name.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.R;

/**
 * Merge ViewBinding for station_page_view_directions_header.xml
 */
public final class StationPageViewDirectionsHeaderBinding implements ViewBinding {
  /**
   * This is the container the merged children were placed into, not a view owned by the layout, so
   * it is typed only as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierDirection;

  @NonNull
  public final TextView currentDirectionName;

  @NonNull
  public final ImageView directionsSwitch;

  @NonNull
  public final TextView lineIcon;

  @NonNull
  public final TextView oppositeDirectionName;

  @NonNull
  public final Space spaceDirection;

  @NonNull
  public final Space spaceDirectionStart;

  private StationPageViewDirectionsHeaderBinding(@NonNull View rootView,
      @NonNull Barrier barrierDirection, @NonNull TextView currentDirectionName,
      @NonNull ImageView directionsSwitch, @NonNull TextView lineIcon,
      @NonNull TextView oppositeDirectionName, @NonNull Space spaceDirection,
      @NonNull Space spaceDirectionStart) {
    this.rootView = rootView;
    this.barrierDirection = barrierDirection;
    this.currentDirectionName = currentDirectionName;
    this.directionsSwitch = directionsSwitch;
    this.lineIcon = lineIcon;
    this.oppositeDirectionName = oppositeDirectionName;
    this.spaceDirection = spaceDirection;
    this.spaceDirectionStart = spaceDirectionStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StationPageViewDirectionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so there is no overload without one, and
    // a null parent fails here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the children to parent, which a merge layout needs. Its
    // return value is ignored because bind is given parent directly.
    inflater.inflate(R.layout.station_page_view_directions_header, parent);
    return bind(parent);
  }

  @NonNull
  public static StationPageViewDirectionsHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Checks stop at the first missing view: if barrier_direction and current_direction_name are
    // found but directions_switch is not, the message names directions_switch.
    missingId: {
      id = R.id.barrier_direction;
      Barrier barrierDirection = ViewBindings.findChildViewById(rootView, id);
      if (barrierDirection == null) {
        break missingId;
      }

      id = R.id.current_direction_name;
      TextView currentDirectionName = ViewBindings.findChildViewById(rootView, id);
      if (currentDirectionName == null) {
        break missingId;
      }

      id = R.id.directions_switch;
      ImageView directionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (directionsSwitch == null) {
        break missingId;
      }

      id = R.id.line_icon;
      TextView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.opposite_direction_name;
      TextView oppositeDirectionName = ViewBindings.findChildViewById(rootView, id);
      if (oppositeDirectionName == null) {
        break missingId;
      }

      id = R.id.space_direction;
      Space spaceDirection = ViewBindings.findChildViewById(rootView, id);
      if (spaceDirection == null) {
        break missingId;
      }

      id = R.id.space_direction_start;
      Space spaceDirectionStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceDirectionStart == null) {
        break missingId;
      }

      // There is no cast, because the merged children sit in whatever parent type the caller
      // supplied, so rootView is kept as it is.
      return new StationPageViewDirectionsHeaderBinding(rootView, barrierDirection,
          currentDirectionName, directionsSwitch, lineIcon, oppositeDirectionName, spaceDirection,
          spaceDirectionStart);
    }
    // Reports the resource name of the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
