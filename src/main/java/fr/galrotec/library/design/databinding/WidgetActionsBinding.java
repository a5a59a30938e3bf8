/*
 * Binds the actions layout, which has a single required title view, and the binding's root is the
 * given view itself. inflate attaches the layout to a parent before binding that parent.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class WidgetActionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionsTitle;

  private WidgetActionsBinding(@NonNull View rootView, @NonNull TextView actionsTitle) {
    this.rootView = rootView;
    this.actionsTitle = actionsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one lookup, any failure here names actions_title.
    missingId: {
      id = R.id.actions_title;
      TextView actionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionsTitle == null) {
        break missingId;
      }

      // No other child of the layout is held; the root and the title are all this holder exposes.
      return new WidgetActionsBinding(rootView, actionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    if (root == null) {
      // The annotation alone does not reject null at run time, hence this explicit check.
      throw new NullPointerException("parent");
    }
    // The views are attached to root, and root is then bound, so getRoot returns the parent.
    inflater.inflate(R.layout.widget_actions, root);
    return WidgetActionsBinding.bind(root);
  }
}
