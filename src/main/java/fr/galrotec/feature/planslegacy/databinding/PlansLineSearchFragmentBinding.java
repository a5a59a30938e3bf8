/*
 * Binds the views of the plans_line_search_fragment layout into typed fields: a LinearLayout root
 * holding an action bar, a text field inside a card, a RecyclerView and a status bar view. Both
 * inflate overloads end in bind, which is also the entry point for a root inflated elsewhere. bind
 * checks the five children in a fixed order and throws on the first one it cannot find. As a
 * result, no instance exists with one of its views missing.
 */
package fr.galrotec.feature.planslegacy.databinding;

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

import fr.galrotec.feature.planslegacy.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

/** Element from the plans_line_search_fragment.xml layout file. */
public final class PlansLineSearchFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, handed back by getRoot; unlike the child views it has no public field.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final ActionBarWidget plansLineSearchAppBar;

  @NonNull
  public final TextInputEditText plansLineSearchField;

  @NonNull
  public final MaterialCardView plansLineSearchFieldLayout;

  @NonNull
  public final RecyclerView plansLineSearchRecyclerView;

  @NonNull
  public final View plansLineSearchStatusBar;

  private PlansLineSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarWidget plansLineSearchAppBar,
      @NonNull TextInputEditText plansLineSearchField,
      @NonNull MaterialCardView plansLineSearchFieldLayout,
      @NonNull RecyclerView plansLineSearchRecyclerView, @NonNull View plansLineSearchStatusBar) {
    this.rootView = rootView;
    this.plansLineSearchAppBar = plansLineSearchAppBar;
    this.plansLineSearchField = plansLineSearchField;
    this.plansLineSearchFieldLayout = plansLineSearchFieldLayout;
    this.plansLineSearchRecyclerView = plansLineSearchRecyclerView;
    this.plansLineSearchStatusBar = plansLineSearchStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching; the view is added by addView afterwards, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.plans_line_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansLineSearchFragmentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID that failed. If
    // plans_line_search_recycler_view is absent, the status bar lookup is skipped and the message
    // names the recycler view.
    int id;
    missingId: {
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

      id = R.id.plans_line_search_status_bar;
      View plansLineSearchStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (plansLineSearchStatusBar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new PlansLineSearchFragmentBinding((LinearLayout) rootView, plansLineSearchAppBar,
          plansLineSearchField, plansLineSearchFieldLayout, plansLineSearchRecyclerView,
          plansLineSearchStatusBar);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
