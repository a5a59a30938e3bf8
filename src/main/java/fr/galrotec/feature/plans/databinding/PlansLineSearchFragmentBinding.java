/*
 * Binds the line search screen: an app bar, a text input field, the card that holds it, a
 * RecyclerView, and a root LinearLayout exposed only through getRoot. Both inflate overloads lead
 * to bind. bind fetches the four children in a fixed order and builds the holder only when all are
 * found. The first absent child stops the lookups and ends in a NullPointerException naming its
 * resource.
 */
package fr.galrotec.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import fr.galrotec.feature.plans.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class PlansLineSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarWidget plansLineSearchAppBar;

  @NonNull
  public final TextInputEditText plansLineSearchField;

  @NonNull
  public final MaterialCardView plansLineSearchFieldLayout;

  @NonNull
  public final RecyclerView plansLineSearchRecyclerView;

  /**
   * Only stores the references that bind found; it is private, so every instance comes through
   * bind.
   */
  private PlansLineSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarWidget plansLineSearchAppBar,
      @NonNull TextInputEditText plansLineSearchField,
      @NonNull MaterialCardView plansLineSearchFieldLayout,
      @NonNull RecyclerView plansLineSearchRecyclerView) {
    this.rootView = rootView;
    this.plansLineSearchAppBar = plansLineSearchAppBar;
    this.plansLineSearchField = plansLineSearchField;
    this.plansLineSearchFieldLayout = plansLineSearchFieldLayout;
    this.plansLineSearchRecyclerView = plansLineSearchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so root is the search layout's own top view; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.plans_line_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansLineSearchFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is assigned before its lookup; if the recycler view were the only absent child, id
      // would be R.id.plans_line_search_recycler_view at the throw.
      id = R.id.plans_line_search_app_bar;
      ActionBarWidget plansLineSearchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (plansLineSearchAppBar == null) {
        break missingId;
      }

      id = R.id.plans_line_search_field;
      TextInputEditText plansLineSearchField = ViewBindings.findChildViewById(rootView, id);
      if (plansLineSearchField == null) {
        break missingId;
      }

      // The card and the field inside it are looked up separately, and both must be present for
      // bind to succeed.
      id = R.id.plans_line_search_field_layout;
      MaterialCardView plansLineSearchFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (plansLineSearchFieldLayout == null) {
        break missingId;
      }

      id = R.id.plans_line_search_recycler_view;
      RecyclerView plansLineSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plansLineSearchRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new PlansLineSearchFragmentBinding((LinearLayout) rootView, plansLineSearchAppBar,
          plansLineSearchField, plansLineSearchFieldLayout, plansLineSearchRecyclerView);
    }
    // Converts the failing id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
