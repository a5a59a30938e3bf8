/*
 * Binds the fragment_alerts layout: an action bar, a floating add button, a nested
 * ConstraintLayout with a headline and an image, a RecyclerView and a SwipeRefreshLayout under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which resolves the
 * seven children by id in a fixed order. bind constructs the binding only when all seven are
 * present, and otherwise throws a NullPointerException that names the first absent id.
 */
package fr.galrotec.feature.user.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.galrotec.feature.user.alerts.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

/**
 * View binding for the {@code fragment_alerts} layout.
 */
public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget alertingActionBar;

  @NonNull
  public final FloatingActionButton alertingBtnAdd;

  /**
   * A nested ConstraintLayout found by id, distinct from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout alertingEmptyContent;

  @NonNull
  public final TextView alertingHeadline;

  @NonNull
  public final ImageView alertingImage;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout alertsScrollableContent;

  private FragmentAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget alertingActionBar, @NonNull FloatingActionButton alertingBtnAdd,
      @NonNull ConstraintLayout alertingEmptyContent, @NonNull TextView alertingHeadline,
      @NonNull ImageView alertingImage, @NonNull RecyclerView alertsRecyclerView,
      @NonNull SwipeRefreshLayout alertsScrollableContent) {
    this.rootView = rootView;
    this.alertingActionBar = alertingActionBar;
    this.alertingBtnAdd = alertingBtnAdd;
    this.alertingEmptyContent = alertingEmptyContent;
    this.alertingHeadline = alertingHeadline;
    this.alertingImage = alertingImage;
    this.alertsRecyclerView = alertsRecyclerView;
    this.alertsScrollableContent = alertsScrollableContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root and uses parent only for
    // layout params; attaching is done separately below, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.alerting_action_bar;
      // Lookups search below the root only; a view found under this id but of another class throws
      // ClassCastException at this assignment rather than breaking out.
      ActionBarWidget alertingActionBar = ViewBindings.findChildViewById(rootView, id);
      if (alertingActionBar == null) {
        break missingId;
      }

      id = R.id.alerting_btn_add;
      FloatingActionButton alertingBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (alertingBtnAdd == null) {
        break missingId;
      }

      id = R.id.alerting_empty_content;
      ConstraintLayout alertingEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (alertingEmptyContent == null) {
        break missingId;
      }

      id = R.id.alerting_headline;
      TextView alertingHeadline = ViewBindings.findChildViewById(rootView, id);
      if (alertingHeadline == null) {
        break missingId;
      }

      id = R.id.alerting_image;
      ImageView alertingImage = ViewBindings.findChildViewById(rootView, id);
      if (alertingImage == null) {
        break missingId;
      }

      id = R.id.alerts_recycler_view;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.alerts_scrollable_content;
      // The SwipeRefreshLayout is looked up like any child, so it must sit below the root and
      // cannot be the root itself.
      SwipeRefreshLayout alertsScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (alertsScrollableContent == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentAlertsBinding((ConstraintLayout) rootView, alertingActionBar,
          alertingBtnAdd, alertingEmptyContent, alertingHeadline, alertingImage, alertsRecyclerView,
          alertsScrollableContent);
    }
    // Example: if alerts_recycler_view is absent, the first five lookups pass and the sixth breaks
    // out with id still set to R.id.alerts_recycler_view, so the exception message ends in its
    // package:id/alerts_recycler_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
