/*
 * Holds typed references to the price zone plan screen under a ConstraintLayout root: an action
 * bar, an error layout, a progress bar, a SubsamplingScaleImageView for the plan, a
 * NestedScrollView and a status bar view. inflate inflates the layout and passes its root to bind.
 * bind resolves each child by id in a fixed order and throws, naming the first one missing.
 * rootLayout and getRoot return the same ConstraintLayout.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class TicketsPriceZonePlanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget actionBar;

  @NonNull
  public final FullscreenDialogLayout errorLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SubsamplingScaleImageView planImageView;

  /**
   * This is the same object as rootView. It is filled in from the root cast in bind rather than by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final View statusBar;

  private TicketsPriceZonePlanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget actionBar, @NonNull FullscreenDialogLayout errorLayout,
      @NonNull ProgressBar loader, @NonNull SubsamplingScaleImageView planImageView,
      @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollContainer,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.errorLayout = errorLayout;
    this.loader = loader;
    this.planImageView = planImageView;
    this.rootLayout = rootLayout;
    this.scrollContainer = scrollContainer;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPriceZonePlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPriceZonePlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned binding wraps the inflated root. parent only lends
    // layout parameters, and attaching it below needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_price_zone_plan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPriceZonePlanFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the current lookup, so a missing view leaves the block with its id ready for the
    // message. For example, a layout without loader fails there after the action bar and error
    // layout were found.
    missingId: {
      id = R.id.action_bar;
      ActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.error_layout;
      FullscreenDialogLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.plan_image_view;
      SubsamplingScaleImageView planImageView = ViewBindings.findChildViewById(rootView, id);
      if (planImageView == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById does not match the root view itself.
      // The cast runs before the scroll_container and status_bar lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before those two ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new TicketsPriceZonePlanFragmentBinding((ConstraintLayout) rootView, actionBar,
          errorLayout, loader, planImageView, rootLayout, scrollContainer, statusBar);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message names
    // the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
