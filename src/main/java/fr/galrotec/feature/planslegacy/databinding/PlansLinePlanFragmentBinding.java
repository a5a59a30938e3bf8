/*
 * Binds the views of the plans_line_plan_fragment layout into one object, so callers reach the
 * action bar, floating button, zoomable image view, loader, status bar view and unavailable layout
 * through typed fields instead of repeated lookups. Callers either inflate the layout through one
 * of the inflate overloads, both of which end in bind, or pass an already inflated root straight
 * to bind. bind looks up each child by ID in a fixed order and stops at the first one that is
 * absent. Since bind is the only caller of the private constructor, every instance holds all six
 * views. The root must be a ConstraintLayout, and it is exposed twice: through getRoot and through
 * rootLayout.
 */
package fr.galrotec.feature.planslegacy.databinding;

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

import fr.galrotec.feature.planslegacy.R;
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

/** Element from the plans_line_plan_fragment.xml layout file. */
public final class PlansLinePlanFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootLayout field refers to this same view.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget linePlanActionBar;

  @NonNull
  public final FloatingActionButton linePlanFab;

  @NonNull
  public final SubsamplingScaleImageView linePlanImageView;

  @NonNull
  public final ProgressBar linePlanLoader;

  @NonNull
  public final View linePlanStatusBar;

  @NonNull
  public final FullscreenDialogLayout linePlanUnavailableLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  private PlansLinePlanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget linePlanActionBar, @NonNull FloatingActionButton linePlanFab,
      @NonNull SubsamplingScaleImageView linePlanImageView, @NonNull ProgressBar linePlanLoader,
      @NonNull View linePlanStatusBar, @NonNull FullscreenDialogLayout linePlanUnavailableLayout,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.linePlanActionBar = linePlanActionBar;
    this.linePlanFab = linePlanFab;
    this.linePlanImageView = linePlanImageView;
    this.linePlanLoader = linePlanLoader;
    this.linePlanStatusBar = linePlanStatusBar;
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
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansLinePlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; a
    // requested attachment is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.plans_line_plan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansLinePlanFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of missingId it names the first view that
    // was not found. For example, if line_plan_fab is absent, the loader, status bar and
    // unavailable layout lookups never run and the message names line_plan_fab.
    int id;
    missingId: {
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
      SubsamplingScaleImageView linePlanImageView = ViewBindings.findChildViewById(rootView, id);
      if (linePlanImageView == null) {
        break missingId;
      }

      id = R.id.line_plan_loader;
      ProgressBar linePlanLoader = ViewBindings.findChildViewById(rootView, id);
      if (linePlanLoader == null) {
        break missingId;
      }

      id = R.id.line_plan_status_bar;
      View linePlanStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (linePlanStatusBar == null) {
        break missingId;
      }

      id = R.id.line_plan_unavailable_layout;
      FullscreenDialogLayout linePlanUnavailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (linePlanUnavailableLayout == null) {
        break missingId;
      }

      // The root itself doubles as rootLayout; a root of any other type fails here with
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PlansLinePlanFragmentBinding((ConstraintLayout) rootView, linePlanActionBar,
          linePlanFab, linePlanImageView, linePlanLoader, linePlanStatusBar,
          linePlanUnavailableLayout, rootLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
