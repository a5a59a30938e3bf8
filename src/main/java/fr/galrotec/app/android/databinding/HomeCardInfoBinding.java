/*
 * Binds the views of the home_card_info layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds six required children by id. If one is missing, it throws a NullPointerException
 * naming the first missing id; otherwise it returns an instance whose fields and root never
 * change.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;
import fr.galrotec.library.design.ui.widget.ErrorView;

public final class HomeCardInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ErrorView info;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final ImageView stripe;

  @NonNull
  public final FrameLayout stripeLayout;

  private HomeCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionBtn,
      @NonNull TextView headline, @NonNull ErrorView info, @NonNull ImageView menuBtn,
      @NonNull ImageView stripe, @NonNull FrameLayout stripeLayout) {
    this.root = rootView;
    this.actionBtn = actionBtn;
    this.headline = headline;
    this.info = info;
    this.menuBtn = menuBtn;
    this.stripe = stripe;
    this.stripeLayout = stripeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent's
    // type while this method controls attaching; attachToParent true needs a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.home_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view not found; lookups run in field order, so if headline and menu_btn are both
    // absent, only headline is reported.
    missingId: {
      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.info;
      ErrorView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.stripe;
      ImageView stripe = ViewBindings.findChildViewById(rootView, id);
      if (stripe == null) {
        break missingId;
      }

      id = R.id.stripe_layout;
      FrameLayout stripeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripeLayout == null) {
        break missingId;
      }

      return new HomeCardInfoBinding((ConstraintLayout) rootView, actionBtn, headline, info,
          menuBtn, stripe, stripeLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view by its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
