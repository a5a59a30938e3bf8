/*
 * Holds typed references to the perturbation_item_view_holder layout: a ConstraintLayout root
 * wrapping one PerturbationView from the traffic info UI package. inflate creates the layout,
 * optionally adds it to a parent, and then calls bind on the new root. bind throws, naming
 * perturbation_item, when that child is missing.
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

import fr.galrotec.feature.traffic.info.ui.PerturbationView;
import fr.galrotec.feature.traffic.list.R;

public final class PerturbationItemViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view with this id that is not a PerturbationView fails in bind with a ClassCastException,
   * because of findChildViewById's generic cast.
   */
  @NonNull
  public final PerturbationView perturbationItem;

  private PerturbationItemViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PerturbationView perturbationItem) {
    this.rootView = rootView;
    this.perturbationItem = perturbationItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerturbationItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerturbationItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the view is not attached by this call.
    View root = inflater.inflate(R.layout.perturbation_item_view_holder, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerturbationItemViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.perturbation_item;
      PerturbationView perturbationItem = ViewBindings.findChildViewById(rootView, id);
      if (perturbationItem == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a wrong root type surfaces only once the item
      // view has been found.
      return new PerturbationItemViewHolderBinding((ConstraintLayout) rootView, perturbationItem);
    }
    // With one lookup, id here is always R.id.perturbation_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
