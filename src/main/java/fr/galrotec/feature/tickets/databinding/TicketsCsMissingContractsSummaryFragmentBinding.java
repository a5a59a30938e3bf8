/*
 * Binds a screen layout made of an action bar widget, a title, a scroll container and two included
 * sub-layouts, one for content and one for an error state. inflate builds the view tree and passes
 * its root to bind. bind resolves the direct views by id and hands each included root to the
 * matching include binding's own bind, which resolves that sub-layout's children. The result nests
 * two child bindings, so callers reach included views through summaryContentLayout and
 * summaryErrorLayout rather than through fields of this class.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsCsMissingContractsSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsActionBarWidget actionBar;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final NestedScrollView scrollableContentContainer;

  /**
   * Wraps the included content sub-layout; its getRoot is the view found under
   * summary_content_layout, and its views are reached through that binding's fields.
   */
  @NonNull
  public final TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding summaryContentLayout;

  /**
   * Same arrangement as summaryContentLayout, here for the included error sub-layout.
   */
  @NonNull
  public final TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding summaryErrorLayout;

  private TicketsCsMissingContractsSummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget actionBar, @NonNull TextView contentTitle,
      @NonNull NestedScrollView scrollableContentContainer,
      @NonNull TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding summaryContentLayout,
      @NonNull TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding summaryErrorLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.contentTitle = contentTitle;
    this.scrollableContentContainer = scrollableContentContainer;
    this.summaryContentLayout = summaryContentLayout;
    this.summaryErrorLayout = summaryErrorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here by hand rather than passed to the inflater, so root is the
    // inflated layout and not the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsSummaryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_bar;
      TicketsActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.scrollable_content_container;
      NestedScrollView scrollableContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContentContainer == null) {
        break missingId;
      }

      id = R.id.summary_content_layout;
      // Found as a plain View because the include binding, not this one, holds the include's
      // children and its root type.
      View summaryContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryContentLayout == null) {
        break missingId;
      }
      // This nested bind runs before the error include is looked up. A child missing inside the
      // content include therefore throws from that binding, naming the child's id, and the error
      // include is never checked.
      TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding binding_summaryContentLayout = TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding.bind(summaryContentLayout);

      id = R.id.summary_error_layout;
      View summaryErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryErrorLayout == null) {
        break missingId;
      }
      TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding binding_summaryErrorLayout = TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding.bind(summaryErrorLayout);

      // The cast throws ClassCastException unless the root view is a LinearLayout.
      return new TicketsCsMissingContractsSummaryFragmentBinding((LinearLayout) rootView, actionBar,
          contentTitle, scrollableContentContainer, binding_summaryContentLayout,
          binding_summaryErrorLayout);
    }
    // Reached only through a break above, so id names the first of this layout's direct lookups
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
