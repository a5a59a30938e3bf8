/*
 * Wraps a layout whose root is a single TextView. inflate creates it and optionally adds it to a
 * parent; bind only casts the root, with no child lookups and no other state.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.maas.R;

public final class MaasSummaryCreditCardInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MaasSummaryCreditCardInfoBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasSummaryCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasSummaryCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maas_summary_credit_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasSummaryCreditCardInfoBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a message naming rootView. A non-null view
    // that is not a TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MaasSummaryCreditCardInfoBinding((TextView) rootView);
  }
}
