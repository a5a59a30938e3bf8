/*
 * Binds the item_stop_area layout, a ConstraintLayout with an area name text and an area distance
 * text. inflate builds the tree and delegates to bind. bind finds both children by id, distance
 * first, and throws naming the first one that is absent.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.transit.R;

public final class ItemStopAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areaDistance;

  @NonNull
  public final TextView areaName;

  private ItemStopAreaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaDistance,
      @NonNull TextView areaName) {
    this.rootView = rootView;
    this.areaDistance = areaDistance;
    this.areaName = areaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.item_stop_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopAreaBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A missing child breaks out with id set to its id. If both children are absent, area_distance
    // is reported because it is looked up first.
    missingId: {
      id = R.id.area_distance;
      TextView areaDistance = ViewBindings.findChildViewById(rootView, id);
      if (areaDistance == null) {
        break missingId;
      }

      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      return new ItemStopAreaBinding((ConstraintLayout) rootView, areaDistance, areaName);
    }
    // The error is built from the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
