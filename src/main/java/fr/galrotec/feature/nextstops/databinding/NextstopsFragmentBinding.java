/*
 * Binds the nextstops_fragment layout: a ConstraintLayout root holding an ActionBarWidget app bar
 * and a RecyclerView, both exposed as public final fields. inflate builds the tree and passes it
 * to bind. bind resolves the app bar first and the RecyclerView second, and throws a
 * NullPointerException naming the first one it cannot find. A returned binding therefore always
 * has both children set, and getRoot gives the root they sit under.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class NextstopsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget nextstopsAppBar;

  @NonNull
  public final RecyclerView nextstopsRecyclerview;

  private NextstopsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget nextstopsAppBar, @NonNull RecyclerView nextstopsRecyclerview) {
    this.rootView = rootView;
    this.nextstopsAppBar = nextstopsAppBar;
    this.nextstopsRecyclerview = nextstopsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextstopsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextstopsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nextstops_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextstopsFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // Lookup order decides which view is reported: if both are absent, only nextstops_app_bar is
      // named, because the block is left at the first failure.
      id = R.id.nextstops_app_bar;
      ActionBarWidget nextstopsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (nextstopsAppBar == null) {
        break missingId;
      }

      id = R.id.nextstops_recyclerview;
      RecyclerView nextstopsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nextstopsRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new NextstopsFragmentBinding((ConstraintLayout) rootView, nextstopsAppBar,
          nextstopsRecyclerview);
    }
    // id still holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
