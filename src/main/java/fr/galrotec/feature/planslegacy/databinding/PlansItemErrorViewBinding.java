/*
 * View binding for plans_item_error_view, a LinearLayout root with one required child, the
 * TextView used as the retry button. inflate creates the tree unattached and optionally adds it to
 * a parent. bind throws NullPointerException naming the ID when the child is absent.
 */
package fr.galrotec.feature.planslegacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.planslegacy.R;

public final class PlansItemErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView plansErrorRetryButton;

  private PlansItemErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView plansErrorRetryButton) {
    this.rootView = rootView;
    this.plansErrorRetryButton = plansErrorRetryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand. A non-null parent with
    // attachToParent false only supplies layout params. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.plans_item_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the failure path after the block can report which view was
    // missing.
    missingId: {
      id = R.id.plans_error_retry_button;
      TextView plansErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (plansErrorRetryButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new PlansItemErrorViewBinding((LinearLayout) rootView, plansErrorRetryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
