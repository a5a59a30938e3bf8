/*
 * List row that shows the cashback balance as a formatted monetary amount, under an explanation
 * line that names the partner brand from string resources.
 */
package com.selreto.partnersdk.item;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreto.partnersdk.R;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.MonetaryValueHelper;

public class CashbackBalanceItem extends AdapterItem {
    private TextView balanceView;
    private TextView explanationView;

    public CashbackBalanceItem(Context context, ViewGroup parent) {
        super(context, R.layout.selreto_item_cashback_balance, parent);

        balanceView = (TextView) findViewById(R.id.balance);
        explanationView = (TextView) findViewById(R.id.explanation);
    }

    /**
     * Both texts are rebuilt on every call, so a reused row never keeps an older balance; balance
     * goes to MonetaryValueHelper.format unconverted.
     */
    public void update(long balance) {
        Context context = getContext();
        Resources res = context.getResources();
        balanceView.setText(res.getString(R.string.selreto_item_cashback_balance, MonetaryValueHelper.format(res, balance)));
        String partnerBrandName = getContext().getString(R.string.selreto_partner_brand_name);
        explanationView.setText(res.getString(R.string.selreto_item_cashback_balance_explanation, partnerBrandName));
    }
}
