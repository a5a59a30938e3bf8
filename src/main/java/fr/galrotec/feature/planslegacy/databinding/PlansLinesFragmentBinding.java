/*
 * Wraps the plans_lines_fragment layout, whose root is itself a RecyclerView, so bind makes no
 * child lookups and simply casts the root. Inflation follows the same path as the other bindings:
 * inflate, optionally add the view to a parent, then bind.
 */
package fr.galrotec.feature.planslegacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.planslegacy.R;

/** Element from the plans_lines_fragment.xml layout file. */
public final class PlansLinesFragmentBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;

  /**
   * The same object as rootView, exposed under the layout's ID name.
   */
  @NonNull
  public final RecyclerView plansLinesByType;

  private PlansLinesFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView plansLinesByType) {
    this.rootView = rootView;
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
    // attachToRoot stays false; a requested attachment is done by addView afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.plans_lines_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansLinesFragmentBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would pass into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView plansLinesByType = (RecyclerView) rootView;

    return new PlansLinesFragmentBinding((RecyclerView) rootView, plansLinesByType);
  }
}
