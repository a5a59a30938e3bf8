/*
 * Binds the next_stops_scheduled_next_stop layout: a ConstraintLayout root with one required child
 * view, nextStopOutline, exposed as a plain View. inflate builds the tree, attaches it to a parent
 * only on request, and passes it to bind. bind resolves the outline view or throws a
 * NullPointerException naming it, so a returned binding always has both fields set.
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

/**
 * ViewBinding for next_stops_scheduled_next_stop.xml
 */
public final class NextStopsScheduledNextStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View nextStopOutline;

  private NextStopsScheduledNextStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull View nextStopOutline) {
    this.rootView = rootView;
    this.nextStopOutline = nextStopOutline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopsScheduledNextStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStopsScheduledNextStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.next_stops_scheduled_next_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStopsScheduledNextStopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // The only required child, so a failure here always reports next_stop_outline.
      id = R.id.next_stop_outline;
      View nextStopOutline = ViewBindings.findChildViewById(rootView, id);
      if (nextStopOutline == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new NextStopsScheduledNextStopBinding((ConstraintLayout) rootView, nextStopOutline);
    }
    // Converts the ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
