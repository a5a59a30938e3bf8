/*
 * Holds typed references to the views of R.layout.tickets_cs_save_contracts_include_summary, so
 * callers can reach them without repeated lookups. Instances come only from bind, which both
 * inflate methods reach after inflating the layout. bind looks up thirteen required ids in a fixed
 * order and wraps the included contracts list in its own binding. It throws on the first id it
 * cannot find; otherwise getRoot returns the LinearLayout the binding was made from. The field
 * references never change once the binding is built.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

/**
 * Implements ViewBinding so code that only needs the root can call getRoot without knowing the
 * concrete layout type.
 */
public final class TicketsCsSaveContractsIncludeSummaryBinding implements ViewBinding {
  /**
   * The exact view handed to bind, narrowed to LinearLayout; bind's cast fails with
   * ClassCastException if the layout's root is any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included contracts list rather than the raw view, so the list's own
   * children are reached through that object's fields.
   */
  @NonNull
  public final TicketsCsSaveContractsIncludeContractsListBinding includeSummarySaveContractsList;

  @NonNull
  public final LoadableButton saveContractsSummaryFinishBtn;

  @NonNull
  public final TextView saveContractsSummaryHeader;

  @NonNull
  public final View saveContractsSummaryInformationDeviceView;

  @NonNull
  public final TextView saveContractsSummaryInformationHeader;

  @NonNull
  public final View saveContractsSummaryInformationHeaderView;

  @NonNull
  public final TextView saveContractsSummaryInformationPassDescr;

  @NonNull
  public final ImageView saveContractsSummaryInformationPassImg;

  @NonNull
  public final TextView saveContractsSummaryInformationPassTitle;

  /**
   * A ConstraintLayout Barrier positions other views from the edges of the views it references;
   * bind still demands it like any other view.
   */
  @NonNull
  public final Barrier saveContractsSummaryInformationPhoneBarrier;

  @NonNull
  public final TextView saveContractsSummaryInformationPhoneDescr;

  @NonNull
  public final ImageView saveContractsSummaryInformationPhoneImg;

  @NonNull
  public final TextView saveContractsSummaryInformationPhoneTitle;

  private TicketsCsSaveContractsIncludeSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsCsSaveContractsIncludeContractsListBinding includeSummarySaveContractsList,
      @NonNull LoadableButton saveContractsSummaryFinishBtn,
      @NonNull TextView saveContractsSummaryHeader,
      @NonNull View saveContractsSummaryInformationDeviceView,
      @NonNull TextView saveContractsSummaryInformationHeader,
      @NonNull View saveContractsSummaryInformationHeaderView,
      @NonNull TextView saveContractsSummaryInformationPassDescr,
      @NonNull ImageView saveContractsSummaryInformationPassImg,
      @NonNull TextView saveContractsSummaryInformationPassTitle,
      @NonNull Barrier saveContractsSummaryInformationPhoneBarrier,
      @NonNull TextView saveContractsSummaryInformationPhoneDescr,
      @NonNull ImageView saveContractsSummaryInformationPhoneImg,
      @NonNull TextView saveContractsSummaryInformationPhoneTitle) {
    this.rootView = rootView;
    this.includeSummarySaveContractsList = includeSummarySaveContractsList;
    this.saveContractsSummaryFinishBtn = saveContractsSummaryFinishBtn;
    this.saveContractsSummaryHeader = saveContractsSummaryHeader;
    this.saveContractsSummaryInformationDeviceView = saveContractsSummaryInformationDeviceView;
    this.saveContractsSummaryInformationHeader = saveContractsSummaryInformationHeader;
    this.saveContractsSummaryInformationHeaderView = saveContractsSummaryInformationHeaderView;
    this.saveContractsSummaryInformationPassDescr = saveContractsSummaryInformationPassDescr;
    this.saveContractsSummaryInformationPassImg = saveContractsSummaryInformationPassImg;
    this.saveContractsSummaryInformationPassTitle = saveContractsSummaryInformationPassTitle;
    this.saveContractsSummaryInformationPhoneBarrier = saveContractsSummaryInformationPhoneBarrier;
    this.saveContractsSummaryInformationPhoneDescr = saveContractsSummaryInformationPhoneDescr;
    this.saveContractsSummaryInformationPhoneImg = saveContractsSummaryInformationPhoneImg;
    this.saveContractsSummaryInformationPhoneTitle = saveContractsSummaryInformationPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and the caller
   * must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static TicketsCsSaveContractsIncludeSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; any exception from bind propagates unchanged.
   */
  @NonNull
  public static TicketsCsSaveContractsIncludeSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when the caller wants attaching, so the inflater only uses parent to
    // build layout params and returns root rather than parent; the attaching is done below.
    View root = inflater.inflate(R.layout.tickets_cs_save_contracts_include_summary, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere too, as long as its descendants carry all thirteen ids and
   * the view itself is a LinearLayout.
   */
  @NonNull
  public static TicketsCsSaveContractsIncludeSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A break out of this block skips the constructor call and falls through to the error path;
    // reaching its return means every lookup succeeded.
    missingId: {
      id = R.id.include_summary_save_contracts_list;
      View includeSummarySaveContractsList = ViewBindings.findChildViewById(rootView, id);
      if (includeSummarySaveContractsList == null) {
        break missingId;
      }
      // The included root goes to the nested binding's bind and only that result is kept, so the
      // raw included view is stored in no field.
      TicketsCsSaveContractsIncludeContractsListBinding binding_includeSummarySaveContractsList = TicketsCsSaveContractsIncludeContractsListBinding.bind(includeSummarySaveContractsList);

      id = R.id.save_contracts_summary_finish_btn;
      LoadableButton saveContractsSummaryFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryFinishBtn == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_header;
      TextView saveContractsSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryHeader == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_device_view;
      View saveContractsSummaryInformationDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationDeviceView == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_header;
      TextView saveContractsSummaryInformationHeader = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationHeader == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_header_view;
      View saveContractsSummaryInformationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationHeaderView == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_pass_descr;
      TextView saveContractsSummaryInformationPassDescr = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationPassDescr == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_pass_img;
      ImageView saveContractsSummaryInformationPassImg = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationPassImg == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_pass_title;
      TextView saveContractsSummaryInformationPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationPassTitle == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_phone_barrier;
      Barrier saveContractsSummaryInformationPhoneBarrier = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationPhoneBarrier == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_phone_descr;
      TextView saveContractsSummaryInformationPhoneDescr = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationPhoneDescr == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_phone_img;
      ImageView saveContractsSummaryInformationPhoneImg = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationPhoneImg == null) {
        break missingId;
      }

      id = R.id.save_contracts_summary_information_phone_title;
      TextView saveContractsSummaryInformationPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsSummaryInformationPhoneTitle == null) {
        break missingId;
      }

      // All thirteen lookups succeeded here; argument order must match the constructor's
      // parameters, since several share the type TextView or View and a swap would still compile.
      return new TicketsCsSaveContractsIncludeSummaryBinding((LinearLayout) rootView,
          binding_includeSummarySaveContractsList, saveContractsSummaryFinishBtn,
          saveContractsSummaryHeader, saveContractsSummaryInformationDeviceView,
          saveContractsSummaryInformationHeader, saveContractsSummaryInformationHeaderView,
          saveContractsSummaryInformationPassDescr, saveContractsSummaryInformationPassImg,
          saveContractsSummaryInformationPassTitle, saveContractsSummaryInformationPhoneBarrier,
          saveContractsSummaryInformationPhoneDescr, saveContractsSummaryInformationPhoneImg,
          saveContractsSummaryInformationPhoneTitle);
    }
    // id still holds the id whose lookup returned null, because each step assigns id before
    // searching; a missing finish button, for example, leaves id at
    // R.id.save_contracts_summary_finish_btn, which getResourceName expands to its full
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Ids later in the sequence are never checked once one fails, so the message names only the
    // first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
