/*
 * Holds typed references to the perturbation_header_view_holder layout: a ConstraintLayout root
 * with a background View, two ImageViews and a separator View. inflate creates the layout,
 * optionally adds it to a parent, and then calls bind on the new root. bind looks up background,
 * group icon, line icon and separator in that order, and throws naming the first one not found.
 */
package fr.galrotec.feature.traffic.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.traffic.list.R;

public final class PerturbationHeaderViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView headerGroupOfLineIcon;

  @NonNull
  public final ImageView headerLineIcon;

  /**
   * Typed only as View, like headerBackground, so any kind of view with this id is accepted.
   */
  @NonNull
  public final View separator;

  private PerturbationHeaderViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerBackground, @NonNull ImageView headerGroupOfLineIcon,
      @NonNull ImageView headerLineIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.headerGroupOfLineIcon = headerGroupOfLineIcon;
    this.headerLineIcon = headerLineIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerturbationHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerturbationHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the view is attached, if at all, by the addView
    // below.
    View root = inflater.inflate(R.layout.perturbation_header_view_holder, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerturbationHeaderViewHolderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_group_of_line_icon;
      ImageView headerGroupOfLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerGroupOfLineIcon == null) {
        break missingId;
      }

      id = R.id.header_line_icon;
      ImageView headerLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerLineIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is reported before a wrong
      // root type.
      return new PerturbationHeaderViewHolderBinding((ConstraintLayout) rootView, headerBackground,
          headerGroupOfLineIcon, headerLineIcon, separator);
    }
    // Example: if header_background and header_group_of_line_icon are found but header_line_icon
    // is not, id equals R.id.header_line_icon. The message names that id, and separator is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
