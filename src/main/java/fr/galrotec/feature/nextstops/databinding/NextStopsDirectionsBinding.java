/*
 * Binds next_stops_directions, a ConstraintLayout root whose only bound child is the
 * dividerDirection view. inflate creates the layout detached, optionally adds it to parent, and
 * hands the root to bind. bind looks up divider_direction and fails if it is absent.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.R;

public final class NextStopsDirectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerDirection;

  private NextStopsDirectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerDirection) {
    this.rootView = rootView;
    this.dividerDirection = dividerDirection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopsDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStopsDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root. parent, if given, only provides
    // layout parameters, and it is required when attachToParent is true.
    View root = inflater.inflate(R.layout.next_stops_directions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStopsDirectionsBinding bind(@NonNull View rootView) {
    int id = R.id.divider_direction;
    View dividerDirection = ViewBindings.findChildViewById(rootView, id);
    // Without the divider this binding cannot be built, so a NullPointerException naming
    // divider_direction is thrown.
    if (dividerDirection == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or the cast throws.
    return new NextStopsDirectionsBinding((ConstraintLayout) rootView, dividerDirection);
  }
}
