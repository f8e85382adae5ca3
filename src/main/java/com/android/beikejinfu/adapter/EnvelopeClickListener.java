/*
 * Toggles one coupon row in a RedEnvelopeAdapter and keeps the adapter's shared selection state in
 * step: the row's checked flag, the running total, the count and the list of selected ids.
 */
package com.android.beikejinfu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Coupon;

class EnvelopeClickListener implements View.OnClickListener {
    final RedEnvelopeAdapter adapter;
    private final int position;
    private final ImageView checkBox;
    private final Coupon item;

    EnvelopeClickListener(RedEnvelopeAdapter adapter, int position, ImageView checkBox, Coupon item) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Each branch reverses the other, so two clicks restore the total, count and id list. The
        // icon is switched directly because the row is not rebound.
        if (this.adapter.checkedStates.get(this.position)) {
            this.checkBox.setBackgroundResource(R.drawable.red_unchecked);
            this.adapter.checkedStates.put(this.position, false);
            this.adapter.totalAmount -= this.item.getAmount();
            this.adapter.selectedCount--;
            this.adapter.selectedIds.remove(this.item.getId());
        } else {
            this.checkBox.setBackgroundResource(R.drawable.red_checked);
            this.adapter.checkedStates.put(this.position, true);
            this.adapter.totalAmount += this.item.getAmount();
            this.adapter.selectedCount++;
            this.adapter.selectedIds.add(this.item.getId());
        }
        // The tag passes the current id list to whatever reads amountView.
        this.adapter.amountView.setTag(this.adapter.selectedIds);
        // The whole-number total gets a fixed ".00", so a total of 15 shows as "15.00".
        this.adapter.amountView.setText(new StringBuilder(String.valueOf(this.adapter.totalAmount)).append(".00").toString());
        this.adapter.countView.setText(new StringBuilder(String.valueOf(this.adapter.selectedCount)).toString());
    }
}
