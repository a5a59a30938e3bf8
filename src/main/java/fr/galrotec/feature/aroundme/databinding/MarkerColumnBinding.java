/*
 * Wraps the marker_column layout, whose LinearLayout root is reachable only through getRoot. The
 * layout holds an ExpandableHeightGridView named dots and an ImageView named icon. bind looks them
 * up in that order and throws a NullPointerException naming the first id it cannot find.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;
import fr.galrotec.library.design.ui.widget.ExpandableHeightGridView;

public final class MarkerColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableHeightGridView dots;

  @NonNull
  public final ImageView icon;

  private MarkerColumnBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightGridView dots, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.dots = dots;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_column, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerColumnBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message.
    int id;
    missingId: {
      id = R.id.dots;
      // The generic lookup's result is cast on assignment. A view with this id but another type
      // gives ClassCastException rather than the missing-view error.
      ExpandableHeightGridView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must be a LinearLayout, or the cast fails.
      return new MarkerColumnBinding((LinearLayout) rootView, dots, icon);
    }
    // Turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
