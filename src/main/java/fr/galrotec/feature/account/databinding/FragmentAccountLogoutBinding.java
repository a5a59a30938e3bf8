/*
 * Binds the views of the fragment_account_logout layout to typed fields. The inflate overloads
 * build the tree and delegate to bind, which resolves seven required children by id in order and
 * reuses the root itself as accountLogoutRootLayout. A missing child stops bind at the first
 * absent id with a NullPointerException naming it, so callers either get every field set or no
 * binding.
 */
package fr.galrotec.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.account.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

/**
 * UI account feature
 */
public final class FragmentAccountLogoutBinding implements ViewBinding {
  /**
   * Same object as accountLogoutRootLayout; both are filled from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountDeletionCloseBtn;

  @NonNull
  public final NestedScrollView accountDeletionScrollView;

  @NonNull
  public final LoadableButton accountLogoutBtnCancel;

  @NonNull
  public final LoadableButton accountLogoutBtnConfirm;

  @NonNull
  public final ImageView accountLogoutImg;

  @NonNull
  public final ConstraintLayout accountLogoutRootLayout;

  @NonNull
  public final TextView accountLogoutSubtitle;

  @NonNull
  public final TextView accountLogoutTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentAccountLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountDeletionCloseBtn,
      @NonNull NestedScrollView accountDeletionScrollView,
      @NonNull LoadableButton accountLogoutBtnCancel,
      @NonNull LoadableButton accountLogoutBtnConfirm, @NonNull ImageView accountLogoutImg,
      @NonNull ConstraintLayout accountLogoutRootLayout, @NonNull TextView accountLogoutSubtitle,
      @NonNull TextView accountLogoutTitle) {
    this.rootView = rootView;
    this.accountDeletionCloseBtn = accountDeletionCloseBtn;
    this.accountDeletionScrollView = accountDeletionScrollView;
    this.accountLogoutBtnCancel = accountLogoutBtnCancel;
    this.accountLogoutBtnConfirm = accountLogoutBtnConfirm;
    this.accountLogoutImg = accountLogoutImg;
    this.accountLogoutRootLayout = accountLogoutRootLayout;
    this.accountLogoutSubtitle = accountLogoutSubtitle;
    this.accountLogoutTitle = accountLogoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root itself for bind; attaching happens
    // afterwards. If attachToParent is true but parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.fragment_account_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLogoutBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path after a break reports the view
    // that was missing.
    int id;
    // Any break jumps past the return to the exception below.
    missingId: {
      id = R.id.account_deletion_close_btn;
      // Lookups run in this order, so when several views are absent only the first is reported;
      // for example, account_deletion_close_btn is reported before account_logout_title.
      ImageView accountDeletionCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionCloseBtn == null) {
        break missingId;
      }

      id = R.id.account_deletion_scroll_view;
      NestedScrollView accountDeletionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionScrollView == null) {
        break missingId;
      }

      id = R.id.account_logout_btn_cancel;
      LoadableButton accountLogoutBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutBtnCancel == null) {
        break missingId;
      }

      id = R.id.account_logout_btn_confirm;
      LoadableButton accountLogoutBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutBtnConfirm == null) {
        break missingId;
      }

      id = R.id.account_logout_img;
      ImageView accountLogoutImg = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutImg == null) {
        break missingId;
      }

      // The root layout is the root view itself, so no id lookup is made and id is left unchanged.
      // A root that is not a ConstraintLayout throws a ClassCastException here instead of the
      // missing-view error.
      ConstraintLayout accountLogoutRootLayout = (ConstraintLayout) rootView;

      id = R.id.account_logout_subtitle;
      TextView accountLogoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutSubtitle == null) {
        break missingId;
      }

      id = R.id.account_logout_title;
      TextView accountLogoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutTitle == null) {
        break missingId;
      }

      return new FragmentAccountLogoutBinding((ConstraintLayout) rootView, accountDeletionCloseBtn,
          accountDeletionScrollView, accountLogoutBtnCancel, accountLogoutBtnConfirm,
          accountLogoutImg, accountLogoutRootLayout, accountLogoutSubtitle, accountLogoutTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
