/*
 * Binds the fragment_line_alert_creation layout, exposing an error view, a progress bar and a
 * RecyclerView under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which looks up the three children by id. bind builds the binding only if all three are found,
 * and otherwise throws a NullPointerException that names the first missing one.
 */
package fr.galrotec.feature.user.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.user.alerts.R;
import fr.galrotec.library.design.ui.widget.DefaultErrorView;

/**
 * View binding for the {@code fragment_line_alert_creation} layout.
 */
public final class FragmentLineAlertCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultErrorView alertingError;

  @NonNull
  public final ProgressBar alertingLineLoading;

  @NonNull
  public final RecyclerView alertingLineRecyclerView;

  private FragmentLineAlertCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultErrorView alertingError, @NonNull ProgressBar alertingLineLoading,
      @NonNull RecyclerView alertingLineRecyclerView) {
    this.rootView = rootView;
    this.alertingError = alertingError;
    this.alertingLineLoading = alertingLineLoading;
    this.alertingLineRecyclerView = alertingLineRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineAlertCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineAlertCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the returned view is the layout's own root, which
    // is attached below when requested.
    View root = inflater.inflate(R.layout.fragment_line_alert_creation, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineAlertCreationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.alerting_error;
      // The error view is looked up first, so a layout lacking both it and the list reports
      // alerting_error.
      DefaultErrorView alertingError = ViewBindings.findChildViewById(rootView, id);
      if (alertingError == null) {
        break missingId;
      }

      id = R.id.alerting_line_loading;
      ProgressBar alertingLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (alertingLineLoading == null) {
        break missingId;
      }

      id = R.id.alerting_line_recycler_view;
      RecyclerView alertingLineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertingLineRecyclerView == null) {
        break missingId;
      }

      // The root is cast only at this point; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentLineAlertCreationBinding((ConstraintLayout) rootView, alertingError,
          alertingLineLoading, alertingLineRecyclerView);
    }
    // id holds the failed lookup, e.g. R.id.alerting_line_loading when only the progress bar is
    // missing, and getResourceName renders it in package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
