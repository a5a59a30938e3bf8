/*
 * Holds typed references to the traffic search screen: app bar, search card and its edit text,
 * results RecyclerView, and two sets of state views. One is an error block with image, title,
 * description and a LoadableButton; the other is a no-result block with image and text. Each block
 * is also reachable through a ConstraintLayout Group. Both inflate overloads build the tree from
 * R.layout.traffic_search_fragment, and bind resolves the twelve children in field order, throwing
 * a NullPointerException that names the first missing id. The holder only stores references, so
 * choosing which state to show is left to the caller.
 */
package fr.galrotec.feature.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import fr.galrotec.feature.traffic.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class TrafficSearchFragmentBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget trafficSearchAppBar;

  @NonNull
  public final LoadableButton trafficSearchErrorBtn;

  /**
   * A Group refers to its members by id, so changing its visibility shows or hides the error views
   * together; the binding holds only the Group itself.
   */
  @NonNull
  public final Group trafficSearchErrorGroup;

  @NonNull
  public final ImageView trafficSearchErrorImg;

  @NonNull
  public final TextView trafficSearchErrorTxtDesc;

  @NonNull
  public final TextView trafficSearchErrorTxtTitle;

  @NonNull
  public final MaterialCardView trafficSearchField;

  /**
   * Looked up from the root, not from trafficSearchField, so it only has to lie somewhere under
   * rootView to be found.
   */
  @NonNull
  public final TextInputEditText trafficSearchFieldEditText;

  @NonNull
  public final Group trafficSearchNoResultGroup;

  @NonNull
  public final ImageView trafficSearchNoResultImg;

  @NonNull
  public final TextView trafficSearchNoResultTxt;

  /**
   * The binding sets no adapter or layout manager; it only holds the reference, and the caller
   * configures the list.
   */
  @NonNull
  public final RecyclerView trafficSearchRecyclerView;

  private TrafficSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget trafficSearchAppBar,
      @NonNull LoadableButton trafficSearchErrorBtn, @NonNull Group trafficSearchErrorGroup,
      @NonNull ImageView trafficSearchErrorImg, @NonNull TextView trafficSearchErrorTxtDesc,
      @NonNull TextView trafficSearchErrorTxtTitle, @NonNull MaterialCardView trafficSearchField,
      @NonNull TextInputEditText trafficSearchFieldEditText,
      @NonNull Group trafficSearchNoResultGroup, @NonNull ImageView trafficSearchNoResultImg,
      @NonNull TextView trafficSearchNoResultTxt,
      @NonNull RecyclerView trafficSearchRecyclerView) {
    this.rootView = rootView;
    this.trafficSearchAppBar = trafficSearchAppBar;
    this.trafficSearchErrorBtn = trafficSearchErrorBtn;
    this.trafficSearchErrorGroup = trafficSearchErrorGroup;
    this.trafficSearchErrorImg = trafficSearchErrorImg;
    this.trafficSearchErrorTxtDesc = trafficSearchErrorTxtDesc;
    this.trafficSearchErrorTxtTitle = trafficSearchErrorTxtTitle;
    this.trafficSearchField = trafficSearchField;
    this.trafficSearchFieldEditText = trafficSearchFieldEditText;
    this.trafficSearchNoResultGroup = trafficSearchNoResultGroup;
    this.trafficSearchNoResultImg = trafficSearchNoResultImg;
    this.trafficSearchNoResultTxt = trafficSearchNoResultTxt;
    this.trafficSearchRecyclerView = trafficSearchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root without container layout params, so
    // placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root and not parent; parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.traffic_search_fragment, parent, false);
    // attachToParent true with a null parent makes addView throw, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficSearchFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, so if both the error image and the recycler view are missing,
      // the message names traffic_search_error_img because it is checked first.
      id = R.id.traffic_search_app_bar;
      ActionBarWidget trafficSearchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchAppBar == null) {
        break missingId;
      }

      id = R.id.traffic_search_error_btn;
      LoadableButton trafficSearchErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchErrorBtn == null) {
        break missingId;
      }

      id = R.id.traffic_search_error_group;
      Group trafficSearchErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchErrorGroup == null) {
        break missingId;
      }

      id = R.id.traffic_search_error_img;
      ImageView trafficSearchErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchErrorImg == null) {
        break missingId;
      }

      id = R.id.traffic_search_error_txt_desc;
      TextView trafficSearchErrorTxtDesc = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchErrorTxtDesc == null) {
        break missingId;
      }

      id = R.id.traffic_search_error_txt_title;
      TextView trafficSearchErrorTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchErrorTxtTitle == null) {
        break missingId;
      }

      id = R.id.traffic_search_field;
      MaterialCardView trafficSearchField = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchField == null) {
        break missingId;
      }

      id = R.id.traffic_search_field_edit_text;
      TextInputEditText trafficSearchFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchFieldEditText == null) {
        break missingId;
      }

      id = R.id.traffic_search_no_result_group;
      Group trafficSearchNoResultGroup = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchNoResultGroup == null) {
        break missingId;
      }

      id = R.id.traffic_search_no_result_img;
      ImageView trafficSearchNoResultImg = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchNoResultImg == null) {
        break missingId;
      }

      id = R.id.traffic_search_no_result_txt;
      TextView trafficSearchNoResultTxt = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchNoResultTxt == null) {
        break missingId;
      }

      // The last lookup; it runs only when all eleven earlier views were found.
      id = R.id.traffic_search_recycler_view;
      RecyclerView trafficSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all twelve lookups have passed.
      return new TrafficSearchFragmentBinding((ConstraintLayout) rootView, trafficSearchAppBar,
          trafficSearchErrorBtn, trafficSearchErrorGroup, trafficSearchErrorImg,
          trafficSearchErrorTxtDesc, trafficSearchErrorTxtTitle, trafficSearchField,
          trafficSearchFieldEditText, trafficSearchNoResultGroup, trafficSearchNoResultImg,
          trafficSearchNoResultTxt, trafficSearchRecyclerView);
    }
    // Resolves the failed id to its package:id/name form, so the message shows a readable name
    // such as ...:id/traffic_search_no_result_txt instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
