/*
 * Holds typed references to the views of the plans_fragment layout, whose root is a
 * CoordinatorLayout. inflate creates the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order and stops at the first that is absent. In that case it
 * throws a NullPointerException naming the resource of that id; otherwise it returns a binding
 * whose view fields are all non-null. getRoot returns the same CoordinatorLayout object that
 * plansContentLayout refers to.
 */
package fr.galrotec.feature.plans.databinding;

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

import fr.galrotec.feature.plans.R;
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

/**
 * A view binding class for the layout {@code R.layout.plans_fragment}.
 */
public final class PlansFragmentBinding implements ViewBinding {
  /**
   * The inflated root view, held privately and exposed only through getRoot; bind stores the same
   * object in plansContentLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The action bar.
   */
  @NonNull
  public final ActionBarWidget plansActionBar;

  /**
   * Found by the plans_action_bar_space id; like every other child, bind fails if it is absent.
   */
  @NonNull
  public final Space plansActionBarSpace;

  /**
   * The bottom sheet.
   */
  @NonNull
  public final TabPagerBottomSheet plansBottomSheet;

  /**
   * The bottom sheet grip.
   */
  @NonNull
  public final ImageView plansBottomSheetGrip;

  /**
   * One of three SubsamplingScaleImageView fields, each found by its own id, so a layout missing
   * any of them fails in bind.
   */
  @NonNull
  public final SubsamplingScaleImageView plansBusImageView;

  /**
   * Looked up after the bus image view and before the other two image views; that lookup order
   * decides which missing id is reported first.
   */
  @NonNull
  public final ViewFlipper plansContainer;

  /**
   * The content layout, which is also the root view.
   */
  @NonNull
  public final CoordinatorLayout plansContentLayout;

  /**
   * Looked up after the content layout cast, so a root that is not a CoordinatorLayout fails
   * before this lookup runs.
   */
  @NonNull
  public final SubsamplingScaleImageView plansNoctilienImageView;

  @NonNull
  public final SubsamplingScaleImageView plansRailImageView;

  /**
   * The search input.
   */
  @NonNull
  public final TextInputEditText plansSearchEdit;

  /**
   * The search field (card view).
   */
  @NonNull
  public final MaterialCardView plansSearchField;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every view has
   * been found.
   */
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
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the inflated root itself reaches bind. It
    // is added to parent only when requested, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.plans_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, so the code after the block reports exactly the first view that was not found.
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

      // The content layout needs no lookup because it is the root. The cast assumes bind was given
      // the layout's own root, and any other view type throws a ClassCastException here.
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

      // The root is cast again for the first argument, so rootView and plansContentLayout end up
      // as the same object.
      return new PlansFragmentBinding((CoordinatorLayout) rootView, plansActionBar,
          plansActionBarSpace, plansBottomSheet, plansBottomSheetGrip, plansBusImageView,
          plansContainer, plansContentLayout, plansNoctilienImageView, plansRailImageView,
          plansSearchEdit, plansSearchField);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing search field yields a message ending in id/plans_search_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
