/*
 * Holds typed references to the perturbation_footer_view_holder layout: a ConstraintLayout root
 * with one child View. inflate creates the layout, optionally adds it to a parent, and then calls
 * bind. bind throws, naming footer_background, when that child is absent.
 */
package fr.galrotec.feature.traffic.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.traffic.list.R;

public final class PerturbationFooterViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any kind of view carrying this id passes the lookup.
   */
  @NonNull
  public final View footerBackground;

  private PerturbationFooterViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View footerBackground) {
    this.rootView = rootView;
    this.footerBackground = footerBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerturbationFooterViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerturbationFooterViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done separately below.
    View root = inflater.inflate(R.layout.perturbation_footer_view_holder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerturbationFooterViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer_background;
      View footerBackground = ViewBindings.findChildViewById(rootView, id);
      if (footerBackground == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws a ClassCastException here rather than the missing-id error.
      return new PerturbationFooterViewHolderBinding((ConstraintLayout) rootView, footerBackground);
    }
    // With a single lookup, id can only be R.id.footer_background at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
