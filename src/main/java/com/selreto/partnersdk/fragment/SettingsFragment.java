/*
 * Shows a settings list with one entry chosen by registration state. A registered user gets an
 * entry opening the bank details screen; otherwise the entry opens authentication for a result.
 * Entries are rebuilt on every resume, so coming back from authentication swaps the entry. The
 * inner adapter reads the fragment's entry list directly and also receives list clicks, which run
 * the clicked entry's action.
 */
package com.selreto.partnersdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.BankDetailsActivity;
import com.selreto.partnersdk.fragment.base.SelretoListFragment;
import com.selreto.partnersdk.util.AdapterItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends SelretoListFragment {
    /**
     * Request code passed to openAuthentication; the list refresh after authentication comes from
     * onResume.
     */
    private static final int REQUEST_CODE_AUTHENTICATION = 0;

    /**
     * Created in onCreate and read live by the adapter, so each change must be followed by
     * notifyDataSetChanged.
     */
    private List<Entry> entries;

    private EntryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.entries = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter exists only once the view is created; updateEntries in onResume depends on
        // this ordering.
        this.adapter = new EntryAdapter();
        setListAdapter(this.adapter);
        getListView().setOnItemClickListener(this.adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateEntries();
    }

    /**
     * Clears the list, then adds exactly one entry based on isRegistered().
     */
    private void updateEntries() {
        this.entries.clear();

        boolean isAuthentified = Selreto.get(getContext()).getAuthenticationManager().isRegistered();

        if (isAuthentified) {
            this.entries.add(new Entry(R.string.selreto_item_settings_entry_bank_infos_title,
                    R.string.selreto_item_settings_entry_bank_infos_subtitle,
                    new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(getContext(), BankDetailsActivity.class));
                        }
                    }));
        } else {
            this.entries.add(new Entry(R.string.selreto_item_settings_entry_connect_title,
                    R.string.selreto_item_settings_entry_connect_subtitle,
                    new Runnable() {
                        @Override
                        public void run() {
                            Selreto.get(getContext())
                                    .getAuthenticationManager()
                                    .openAuthentication(SettingsFragment.this, REQUEST_CODE_AUTHENTICATION);
                        }
                    }));
        }

        this.adapter.notifyDataSetChanged();
    }

    /**
     * The position indexes entries directly, and it matches the adapter's ids because getItemId
     * returns the position.
     */
    private void onEntryClick(int position) {
        Entry entry = this.entries.get(position);
        entry.open();
    }

    /**
     * Pairs a title and subtitle string resource with the action run on click.
     */
    private static class Entry {
        private final @StringRes
        int titleResId;
        private final @StringRes
        int subtitleResId;
        private final Runnable runnable;

        public Entry(@StringRes int titleResId, @StringRes int subtitleResId, Runnable runnable) {
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.runnable = runnable;
        }

        public void open() {
            this.runnable.run();
        }
    }

    /**
     * Backed by the outer fragment's entries list; it is also installed as the list's click
     * listener in onViewCreated.
     */
    private class EntryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getCount() {
            return SettingsFragment.this.entries.size();
        }

        @Override
        public Object getItem(int position) {
            return SettingsFragment.this.entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates its layout through EntryItem, while a recycled row recovers its
            // EntryItem through AdapterItem.getItem.
            EntryItem adapterItem;
            if (convertView == null) {
                adapterItem = new EntryItem(getContext(), parent);
                convertView = adapterItem.getView();
            } else {
                adapterItem = (EntryItem) AdapterItem.getItem(convertView);
            }

            Entry entry = SettingsFragment.this.entries.get(position);
            adapterItem.update(entry);

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onEntryClick(position);
        }
    }

    /**
     * Looks up the title and subtitle views once at construction; update() only sets their text
     * from an entry's resources.
     */
    private static class EntryItem extends AdapterItem {
        private final TextView titleView;
        private final TextView subtitleView;

        public EntryItem(Context context, ViewGroup parent) {
            super(context, R.layout.selreto_item_settings_entry, parent);

            this.titleView = (TextView) findViewById(R.id.title);
            this.subtitleView = (TextView) findViewById(R.id.subtitle);
        }

        public void update(Entry entry) {
            this.titleView.setText(entry.titleResId);
            this.subtitleView.setText(entry.subtitleResId);
        }
    }
}
