/*
 * Binds the line plan screen: an action bar, a floating button, a zoomable subsampling image view,
 * a progress bar, a layout for the unavailable case and the root ConstraintLayout. inflate always
 * inflates detached, attaches by hand if asked, then hands the root to bind. bind looks up five
 * children in a fixed order and takes the sixth reference from the root itself. It returns a
 * holder only when all five are present, and otherwise throws a NullPointerException naming the
 * first absent id.
 */
package fr.galrotec.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.galrotec.feature.plans.R;
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class PlansLinePlanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget linePlanActionBar;

  @NonNull
  public final FloatingActionButton linePlanFab;

  @NonNull
  public final SubsamplingScaleImageView linePlanImageView;

  @NonNull
  public final ProgressBar linePlanLoader;

  @NonNull
  public final FullscreenDialogLayout linePlanUnavailableLayout;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private PlansLinePlanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget linePlanActionBar, @NonNull FloatingActionButton linePlanFab,
      @NonNull SubsamplingScaleImageView linePlanImageView, @NonNull ProgressBar linePlanLoader,
      @NonNull FullscreenDialogLayout linePlanUnavailableLayout,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.linePlanActionBar = linePlanActionBar;
    this.linePlanFab = linePlanFab;
    this.linePlanImageView = linePlanImageView;
    this.linePlanLoader = linePlanLoader;
    this.linePlanUnavailableLayout = linePlanUnavailableLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansLinePlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansLinePlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as this layout's top view; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.plans_line_plan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansLinePlanFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both the fab and the loader
      // are absent, the message names line_plan_fab because the block exits at the first null.
      id = R.id.line_plan_action_bar;
      ActionBarWidget linePlanActionBar = ViewBindings.findChildViewById(rootView, id);
      if (linePlanActionBar == null) {
        break missingId;
      }

      id = R.id.line_plan_fab;
      FloatingActionButton linePlanFab = ViewBindings.findChildViewById(rootView, id);
      if (linePlanFab == null) {
        break missingId;
      }

      id = R.id.line_plan_image_view;
      // A null result here skips the remaining lookups and goes straight to the throw below.
      SubsamplingScaleImageView linePlanImageView = ViewBindings.findChildViewById(rootView, id);
      if (linePlanImageView == null) {
        break missingId;
      }

      id = R.id.line_plan_loader;
      ProgressBar linePlanLoader = ViewBindings.findChildViewById(rootView, id);
      if (linePlanLoader == null) {
        break missingId;
      }

      id = R.id.line_plan_unavailable_layout;
      FullscreenDialogLayout linePlanUnavailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (linePlanUnavailableLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PlansLinePlanFragmentBinding((ConstraintLayout) rootView, linePlanActionBar,
          linePlanFab, linePlanImageView, linePlanLoader, linePlanUnavailableLayout, rootLayout);
    }
    // id still holds the value from the failed lookup, so the resource name identifies exactly
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
