/*
 * Binds the MaaS history fragment layout, a ConstraintLayout root, to six required views: action
 * bar, network-aware layout, recycler view, scroll container, status bar view and full-screen
 * dialog layout. inflate builds the tree unattached, adds it to parent only when asked, and calls
 * bind. bind looks up each view under the root in a fixed order and leaves the labeled block at
 * the first one missing, so a returned binding holds only non-null references. Callers reach the
 * views through the public final fields once inflate or bind returns.
 */
package fr.galrotec.feature.maas.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.history.R;
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout;
import fr.galrotec.library.design.ui.widget.NetworkAwareView;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class FragmentMaasHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget maasHistoryActionBar;

  @NonNull
  public final NetworkAwareView maasHistoryNetworkAwareLayout;

  @NonNull
  public final RecyclerView maasHistoryRecyclerview;

  @NonNull
  public final NestedScrollView maasHistoryScrollableContent;

  /**
   * Held as a plain View, so no cast applies and any view type carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View maasHistoryStatusBar;

  @NonNull
  public final FullscreenDialogLayout maasHistoryTemplateLayout;

  private FragmentMaasHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget maasHistoryActionBar,
      @NonNull NetworkAwareView maasHistoryNetworkAwareLayout,
      @NonNull RecyclerView maasHistoryRecyclerview,
      @NonNull NestedScrollView maasHistoryScrollableContent, @NonNull View maasHistoryStatusBar,
      @NonNull FullscreenDialogLayout maasHistoryTemplateLayout) {
    this.rootView = rootView;
    this.maasHistoryActionBar = maasHistoryActionBar;
    this.maasHistoryNetworkAwareLayout = maasHistoryNetworkAwareLayout;
    this.maasHistoryRecyclerview = maasHistoryRecyclerview;
    this.maasHistoryScrollableContent = maasHistoryScrollableContent;
    this.maasHistoryStatusBar = maasHistoryStatusBar;
    this.maasHistoryTemplateLayout = maasHistoryTemplateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaasHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaasHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.fragment_maas_history, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaasHistoryBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view is missing; its id is reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the error path below reports the view that was
      // being searched for; lookups run in field order.
      id = R.id.maas_history_action_bar;
      // findChildViewById searches the descendants of rootView but not rootView itself, so these
      // views may sit at any depth below the root.
      ActionBarWidget maasHistoryActionBar = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryActionBar == null) {
        break missingId;
      }

      id = R.id.maas_history_network_aware_layout;
      NetworkAwareView maasHistoryNetworkAwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryNetworkAwareLayout == null) {
        break missingId;
      }

      id = R.id.maas_history_recyclerview;
      RecyclerView maasHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.maas_history_scrollable_content;
      NestedScrollView maasHistoryScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryScrollableContent == null) {
        break missingId;
      }

      id = R.id.maas_history_status_bar;
      View maasHistoryStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryStatusBar == null) {
        break missingId;
      }

      id = R.id.maas_history_template_layout;
      FullscreenDialogLayout maasHistoryTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryTemplateLayout == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentMaasHistoryBinding((ConstraintLayout) rootView, maasHistoryActionBar,
          maasHistoryNetworkAwareLayout, maasHistoryRecyclerview, maasHistoryScrollableContent,
          maasHistoryStatusBar, maasHistoryTemplateLayout);
    }
    // Example: if the recycler view is missing, id equals R.id.maas_history_recyclerview here, the
    // message ends with that id's resource name, and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
