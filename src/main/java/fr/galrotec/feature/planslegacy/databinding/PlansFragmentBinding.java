/*
 * View binding for the plans_fragment layout, whose root is a CoordinatorLayout. Its typed final
 * fields expose the action bar, the search field and its edit text, a bottom sheet with its grip,
 * a ViewFlipper container and three zoomable image views for bus, rail and noctilien maps. inflate
 * builds the view tree detached and passes it to bind. bind looks up each required child by ID in
 * a fixed order and throws NullPointerException naming the first missing ID. Because each field is
 * set once in the private constructor, a binding always refers to the tree it was bound to.
 */
package fr.galrotec.feature.planslegacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import fr.galrotec.feature.planslegacy.R;
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class PlansFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActionBarWidget plansActionBar;

  @NonNull
  public final Space plansActionBarSpace;

  @NonNull
  public final TabPagerBottomSheet plansBottomSheet;

  @NonNull
  public final ImageView plansBottomSheetGrip;

  @NonNull
  public final SubsamplingScaleImageView plansBusImageView;

  @NonNull
  public final ViewFlipper plansContainer;

  /**
   * Not found as a child: bind assigns the root view itself, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout plansContentLayout;

  @NonNull
  public final SubsamplingScaleImageView plansNoctilienImageView;

  @NonNull
  public final SubsamplingScaleImageView plansRailImageView;

  @NonNull
  public final TextInputEditText plansSearchEdit;

  @NonNull
  public final MaterialCardView plansSearchField;

  private PlansFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionBarWidget plansActionBar, @NonNull Space plansActionBarSpace,
      @NonNull TabPagerBottomSheet plansBottomSheet, @NonNull ImageView plansBottomSheetGrip,
      @NonNull SubsamplingScaleImageView plansBusImageView, @NonNull ViewFlipper plansContainer,
      @NonNull CoordinatorLayout plansContentLayout,
      @NonNull SubsamplingScaleImageView plansNoctilienImageView,
      @NonNull SubsamplingScaleImageView plansRailImageView,
      @NonNull TextInputEditText plansSearchEdit, @NonNull MaterialCardView plansSearchField) {
    this.rootView = rootView;
    this.plansActionBar = plansActionBar;
    this.plansActionBarSpace = plansActionBarSpace;
    this.plansBottomSheet = plansBottomSheet;
    this.plansBottomSheetGrip = plansBottomSheetGrip;
    this.plansBusImageView = plansBusImageView;
    this.plansContainer = plansContainer;
    this.plansContentLayout = plansContentLayout;
    this.plansNoctilienImageView = plansNoctilienImageView;
    this.plansRailImageView = plansRailImageView;
    this.plansSearchEdit = plansSearchEdit;
    this.plansSearchField = plansSearchField;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so the returned root is the
    // layout's own root, not the parent. When parent is given and attachToParent is false, parent
    // only supplies layout params. When attachToParent is true, parent must be non-null because it
    // is dereferenced.
    View root = inflater.inflate(R.layout.plans_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores its ID in id before the lookup, so a break leaves id naming
    // the missing view. Success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.plans_action_bar;
      ActionBarWidget plansActionBar = ViewBindings.findChildViewById(rootView, id);
      if (plansActionBar == null) {
        break missingId;
      }

      id = R.id.plans_action_bar_space;
      Space plansActionBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (plansActionBarSpace == null) {
        break missingId;
      }

      id = R.id.plans_bottom_sheet;
      TabPagerBottomSheet plansBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (plansBottomSheet == null) {
        break missingId;
      }

      id = R.id.plans_bottom_sheet_grip;
      ImageView plansBottomSheetGrip = ViewBindings.findChildViewById(rootView, id);
      if (plansBottomSheetGrip == null) {
        break missingId;
      }

      id = R.id.plans_bus_image_view;
      SubsamplingScaleImageView plansBusImageView = ViewBindings.findChildViewById(rootView, id);
      if (plansBusImageView == null) {
        break missingId;
      }

      id = R.id.plans_container;
      ViewFlipper plansContainer = ViewBindings.findChildViewById(rootView, id);
      if (plansContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a CoordinatorLayout throws
      // ClassCastException here instead of the missing-ID error.
      CoordinatorLayout plansContentLayout = (CoordinatorLayout) rootView;

      id = R.id.plans_noctilien_image_view;
      SubsamplingScaleImageView plansNoctilienImageView = ViewBindings.findChildViewById(rootView, id);
      if (plansNoctilienImageView == null) {
        break missingId;
      }

      id = R.id.plans_rail_image_view;
      SubsamplingScaleImageView plansRailImageView = ViewBindings.findChildViewById(rootView, id);
      if (plansRailImageView == null) {
        break missingId;
      }

      id = R.id.plans_search_edit;
      TextInputEditText plansSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (plansSearchEdit == null) {
        break missingId;
      }

      id = R.id.plans_search_field;
      MaterialCardView plansSearchField = ViewBindings.findChildViewById(rootView, id);
      if (plansSearchField == null) {
        break missingId;
      }

      return new PlansFragmentBinding((CoordinatorLayout) rootView, plansActionBar,
          plansActionBarSpace, plansBottomSheet, plansBottomSheetGrip, plansBusImageView,
          plansContainer, plansContentLayout, plansNoctilienImageView, plansRailImageView,
          plansSearchEdit, plansSearchField);
    }
    // getResourceName turns the numeric ID into a readable name for the message. For example, if
    // plans_search_edit is absent, the earlier lookups succeed, id still holds that ID, and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
