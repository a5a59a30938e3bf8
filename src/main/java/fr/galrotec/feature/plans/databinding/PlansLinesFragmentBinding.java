/*
 * Binds a layout whose root is itself a RecyclerView. There are no child lookups, so bind only
 * checks for null and casts, and the single public field is the root under another name.
 */
package fr.galrotec.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.plans.R;

public final class PlansLinesFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView plansLinesByType;

  private PlansLinesFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView plansLinesByType) {
    this.rootView = rootView;
    // Same object as rootView.
    this.plansLinesByType = plansLinesByType;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansLinesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansLinesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plans_lines_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansLinesFragmentBinding bind(@NonNull View rootView) {
    // Gives "rootView" as the exception message; inflate never passes null here, so only a direct
    // bind(null) call reaches this.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a RecyclerView.
    RecyclerView plansLinesByType = (RecyclerView) rootView;

    return new PlansLinesFragmentBinding((RecyclerView) rootView, plansLinesByType);
  }
}
