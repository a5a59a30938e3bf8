/*
 * Binds the next_stops_next_stop layout, whose ConstraintLayout root holds a single required
 * NextStopView. inflate builds the tree, optionally attaches it to a parent, and passes it to
 * bind. bind looks up that one child and either returns the binding or throws a
 * NullPointerException carrying the child's resource name.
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
 * ViewBinding for next_stops_next_stop.xml
 */
public final class NextStopsNextStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NextStopView nextStopView;

  private NextStopsNextStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull NextStopView nextStopView) {
    this.rootView = rootView;
    this.nextStopView = nextStopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopsNextStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStopsNextStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.next_stops_next_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStopsNextStopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // Only one child is required, so the error path below can only ever report next_stop_view.
      id = R.id.next_stop_view;
      NextStopView nextStopView = ViewBindings.findChildViewById(rootView, id);
      if (nextStopView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new NextStopsNextStopBinding((ConstraintLayout) rootView, nextStopView);
    }
    // Turns the ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
