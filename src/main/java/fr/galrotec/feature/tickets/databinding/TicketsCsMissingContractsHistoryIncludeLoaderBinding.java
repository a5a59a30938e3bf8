/*
 * Wraps the loader section, whose root is a LinearLayout, without exposing any child views;
 * getRoot is the only access. Both inflate overloads end in bind, and the history binding calls
 * bind on its included loader view.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsMissingContractsHistoryIncludeLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TicketsCsMissingContractsHistoryIncludeLoaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeLoaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeLoaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_history_include_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeLoaderBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is an explicit null test on the root, so a null
    // view fails with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new TicketsCsMissingContractsHistoryIncludeLoaderBinding((LinearLayout) rootView);
  }
}
