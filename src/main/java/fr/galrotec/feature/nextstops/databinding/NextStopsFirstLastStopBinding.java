/*
 * Wraps the inflated next_stops_first_last_stop layout and holds typed references to its divider
 * and its two NextStopView children, so callers reach them without repeated ID lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves each child once and
 * fails fast if any is absent. After that, getRoot returns the ConstraintLayout the fields live
 * under.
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
import fr.galrotec.feature.nextstops.ui.NextStopView;

/**
 * ViewBinding for next_stops_first_last_stop.xml
 */
public final class NextStopsFirstLastStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final NextStopView firstStopView;

  @NonNull
  public final NextStopView lastStopView;

  private NextStopsFirstLastStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull NextStopView firstStopView,
      @NonNull NextStopView lastStopView) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstStopView = firstStopView;
    this.lastStopView = lastStopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopsFirstLastStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStopsFirstLastStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root params resolve against it, and attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.next_stops_first_last_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStopsFirstLastStopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Lookups run in declaration order and stop at the first missing view: if divider is found but
    // first_stop_view is not, id still holds R.id.first_stop_view when the block is left.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_stop_view;
      NextStopView firstStopView = ViewBindings.findChildViewById(rootView, id);
      if (firstStopView == null) {
        break missingId;
      }

      id = R.id.last_stop_view;
      NextStopView lastStopView = ViewBindings.findChildViewById(rootView, id);
      if (lastStopView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new NextStopsFirstLastStopBinding((ConstraintLayout) rootView, divider,
          firstStopView, lastStopView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
