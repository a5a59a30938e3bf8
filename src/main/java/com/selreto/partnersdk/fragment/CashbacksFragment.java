/*
 * Loads the user's cashbacks from the "cashbacks" endpoint each time the fragment resumes and
 * shows them as a two-section list: a balance row, then one row per cashback. Every successful
 * response replaces the shared cashbacks list and recomputes the balance before the adapter is
 * notified, so the adapter always draws from that list and the balance field. Tapping a cashback
 * opens a help dialog chosen by its status. From that dialog the user can start an email to
 * support whose subject carries the cashback id and status.
 */
package com.selreto.partnersdk.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Cashback;
import com.selreto.partnersdk.fragment.base.SelretoListFragment;
import com.selreto.partnersdk.item.CashbackBalanceItem;
import com.selreto.partnersdk.item.CashbackItem;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.SectionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CashbacksFragment extends SelretoListFragment {
    /**
     * Shared with the inner adapter, which reads rows straight from this list; it is replaced in
     * place, never reassigned after onCreate.
     */
    private List<Cashback> cashbacks;
    /**
     * Sum of the amounts of validated cashbacks, recomputed by updateBalance after every
     * successful load.
     */
    private long balance;
    private CashbacksAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before any view or request exists, so the adapter and callbacks never see
        // a null list.
        cashbacks = new ArrayList<>();
        balance = 0;

        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Resources resources = getResources();
        getEmptyLoadingView().setEmptyMessage(R.string.selreto_fragment_cashbacks_empty_text);

        ListView list = getListView();
        adapter = new CashbacksAdapter();
        setListAdapter(adapter);
        list.setOnItemClickListener(adapter);
        AdapterItem.setRecyclerLister(list);
        // A transparent divider whose height is the margin turns the dividers into plain spacing
        // between cards.
        list.setDivider(new ColorDrawable(0));
        list.setDividerHeight(resources.getDimensionPixelSize(R.dimen.selreto_margin));
        int padding = resources.getDimensionPixelSize(R.dimen.selreto_margin);
        list.setPadding(padding, padding, padding, padding);
        // With clipping off, rows scroll through the padding area instead of being cut at its
        // edge.
        list.setClipToPadding(false);
        list.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        list.setDrawSelectorOnTop(true);
    }

    /**
     * Reloads on every resume, so the list is fetched again whenever the user returns to this
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        refresh();
    }

    private void refresh() {
        // The refresh indicator stays on until the callback turns it off, whether the call
        // succeeded or failed.
        setRefreshing(true);

        Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
        builder.url().addPathSegment("cashbacks");
        // The call is tagged with this fragment and declares 200 as its expected status; the
        // result comes back through onResult.
        builder
                .tag(this)
                .expectedStatusCode(200)
                .build()
                .execute(new Api.Callback<Cashback.ListResult>() {
                    @Override
                    protected void onResult(Api.Result<Cashback.ListResult> result) {
                        setRefreshing(false);
                        onApiResult(result);
                    }
                });
    }

    private void onApiResult(Api.Result<Cashback.ListResult> result) {
        // When the helper reports that it handled the result (returns true), the list, balance and
        // adapter are left untouched.
        if (ApiErrorHelper.handle(getContext(), result)) {
            return;
        }

        // With no data the old list is kept, but the balance is still recomputed and the adapter
        // still notified.
        if (result.data != null) {
            cashbacks.clear();
            cashbacks.addAll(result.data.cashbacks);
        }

        updateBalance();

        adapter.notifyDataSetChanged();
    }

    /**
     * Sums only cashbacks that have a status of VALIDATED and a non-null amount; for VALIDATED
     * 500, PENDING 300 and VALIDATED 200 the balance is 700.
     */
    private void updateBalance() {
        // Reset first so repeated loads do not add onto the previous total.
        balance = 0;

        for (Cashback cashback : cashbacks) {
            if (cashback.status == null || !cashback.status.equals(Cashback.Status.VALIDATED) || cashback.amount == null) {
                continue;
            }

            balance += cashback.amount.value;
        }
    }

    /**
     * Picks the dialog title and message string resources from the cashback's status; cashbacks
     * without a status open no dialog.
     */
    private void onCashbackClick(final Cashback cashback) {
        if (cashback.status == null) {
            return;
        }

        int title = 0;
        int message = 0;

        switch (cashback.status) {
            case PENDING:
                title = R.string.selreto_fragment_cashbacks_dialog_help_pending_title;
                message = R.string.selreto_fragment_cashbacks_dialog_help_pending_message;
                break;

            case VALIDATED:
                title = R.string.selreto_fragment_cashbacks_dialog_help_validated_title;
                message = R.string.selreto_fragment_cashbacks_dialog_help_validated_message;
                break;

            case REJECTED:
                title = R.string.selreto_fragment_cashbacks_dialog_help_rejected_title;
                message = R.string.selreto_fragment_cashbacks_dialog_help_rejected_message;
                break;
        }

        showHelpDialog(title, message, cashback);
    }

    /**
     * The neutral button has no listener and only closes the dialog; the positive button opens the
     * support email for the given cashback.
     */
    private void showHelpDialog(int title, int message, final Cashback cashback) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNeutralButton(R.string.selreto_dialog_cancel, null);
        dialog.setPositiveButton(R.string.selreto_fragment_cashbacks_dialog_help_contact_support, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openContactSupport(cashback);
            }
        });
        dialog.show();
    }

    /**
     * Builds a send intent for a support email; a non-null cashback puts its id and status into
     * the subject, otherwise a generic subject is used.
     */
    private void openContactSupport(Cashback cashback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        intent.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of addresses, here a single one from resources.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                getString(R.string.selreto_fragment_cashbacks_help_email_address)
        });
        intent.putExtra(Intent.EXTRA_SUBJECT, cashback != null ?
                getString(R.string.selreto_fragment_cashbacks_help_email_subject_with_cashback, cashback.id, cashback.status) :
                getString(R.string.selreto_fragment_cashbacks_help_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.selreto_fragment_cashbacks_help_email_text));
        // Always shows the app chooser, with no title.
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Maps the two sections onto the fragment's state: section 0 is the balance row, section 1
     * holds one row per entry in cashbacks.
     */
    private class CashbacksAdapter extends SectionListAdapter {
        private static final int SECTION_BALANCE = 0;
        private static final int SECTION_CASHBACKS = 1;

        @Override
        public int getSectionCount() {
            return 2;
        }

        @Override
        public int getRowCount(int section) {
            switch (section) {
                case SECTION_BALANCE:
                    // The balance row only appears once there is at least one cashback; with three
                    // cashbacks the sections have 1 and 3 rows, with none they have 0 and 0.
                    return !cashbacks.isEmpty() ? 1 : 0;

                case SECTION_CASHBACKS:
                    return cashbacks.size();

                default:
                    return 0;
            }
        }

        @Override
        public View getView(int section, int position, View view, ViewGroup parent) {
            switch (section) {
                case SECTION_BALANCE:
                    return getViewBalance(view, parent);

                case SECTION_CASHBACKS:
                    return getViewCashback(position, view, parent);

                default:
                    return null;
            }
        }

        /**
         * Reuses the item attached to a recycled view when there is one, otherwise creates a new
         * item and its view, then binds the current balance.
         */
        private View getViewBalance(View view, ViewGroup parent) {
            CashbackBalanceItem item;

            if (view == null) {
                item = new CashbackBalanceItem(getContext(), parent);
                view = item.getView();
            }
            else {
                item = (CashbackBalanceItem) AdapterItem.getItem(view);
            }

            item.update(balance);

            return view;
        }

        /**
         * Same reuse pattern as the balance row; position indexes cashbacks directly because it is
         * the row index inside the cashbacks section.
         */
        private View getViewCashback(int position, View view, ViewGroup parent) {
            CashbackItem item;

            if (view == null) {
                item = new CashbackItem(getContext(), parent);
                view = item.getView();
            }
            else {
                item = (CashbackItem) AdapterItem.getItem(view);
            }

            item.update(cashbacks.get(position));

            return view;
        }

        /**
         * Only cashback rows open the help dialog; clicks anywhere else go to the base adapter's
         * handling.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
            switch (section) {
                case SECTION_CASHBACKS:
                    onCashbackClick(cashbacks.get(position));
                    break;

                default:
                    super.onItemClick(parent, view, section, position, id);
                    break;
            }
        }

        /**
         * Only cashback rows are enabled, so the balance row cannot be clicked or selected.
         */
        @Override
        public boolean isEnabled(int section, int position) {
            switch (section) {
                case SECTION_CASHBACKS:
                    return true;

                default:
                    return false;
            }
        }
    }
}
