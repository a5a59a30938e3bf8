/*
 * Binds the maas_payment_fragment layout, whose root is a ConstraintLayout, to typed fields for an
 * action bar, a continue button, the FrameLayout named for that button, and a RecyclerView. Both
 * inflate overloads funnel into bind. bind resolves the four children by id in declaration order
 * and returns an instance only when all of them are found. The first id that resolves to null ends
 * the search and is reported by resource name in a NullPointerException, so no instance is ever
 * built with a missing view.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MaasPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget paymentActionBar;

  @NonNull
  public final LoadableButton paymentBtnContinue;

  @NonNull
  public final FrameLayout paymentBtnContinueLayout;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  private MaasPaymentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget paymentActionBar, @NonNull LoadableButton paymentBtnContinue,
      @NonNull FrameLayout paymentBtnContinueLayout, @NonNull RecyclerView paymentRecyclerView) {
    this.rootView = rootView;
    this.paymentActionBar = paymentActionBar;
    this.paymentBtnContinue = paymentBtnContinue;
    this.paymentBtnContinueLayout = paymentBtnContinueLayout;
    this.paymentRecyclerView = paymentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached: there is no parent for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A parent, when given, only shapes the root's layout params, and
    // the explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.maas_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasPaymentFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.payment_action_bar;
      // Each lookup is checked before id moves on, so a break always leaves id pointing at the
      // view that was not found.
      ActionBarWidget paymentActionBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentActionBar == null) {
        break missingId;
      }

      id = R.id.payment_btn_continue;
      LoadableButton paymentBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (paymentBtnContinue == null) {
        break missingId;
      }

      id = R.id.payment_btn_continue_layout;
      FrameLayout paymentBtnContinueLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentBtnContinueLayout == null) {
        break missingId;
      }

      id = R.id.payment_recycler_view;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException after all lookups have succeeded.
      return new MaasPaymentFragmentBinding((ConstraintLayout) rootView, paymentActionBar,
          paymentBtnContinue, paymentBtnContinueLayout, paymentRecyclerView);
    }
    // For example, without a view of id payment_recycler_view, the first three lookups succeed and
    // the message names that fourth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
