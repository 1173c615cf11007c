/*
 * Shows RecordItem entries as record_list_item rows with the remark, time, status and a signed,
 * colored amount. The type given at construction decides which record fields make up the amount:
 * types 1 and 2 share bindFund, types 3 and 5 show a "+" amount, type 4 shows a "-" amount, and
 * type 6 chooses between spent and earned gold. Income is drawn in red_color and expense in
 * orange_color.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.json.RecordItem;

import java.util.List;

public class RecordAdapter extends BaseAdapter {


    private List<RecordItem> records;

    /**
     * Both colors are resolved once in the constructor, so getView does no resource lookups per
     * row.
     */
    private int expenseColor;
    private int incomeColor;

    /**
     * Fixed for the adapter's lifetime. A value outside 1 to 6 matches no case in getView, so the
     * amount view is never set and stays at its layout default.
     */
    private int type;

    public RecordAdapter(Context context, int type, List<RecordItem> records) {
        Resources res = context.getResources();
        expenseColor = res.getColor(R.color.orange_color);
        incomeColor = res.getColor(R.color.red_color);
        this.type = type;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        RecordViewHolder holder = null;
        if (convertView == null) {
            holder = new RecordViewHolder(this);
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.record_list_item, null);
            holder.remarkText = (TextView) view.findViewById(R.id.remarkText);
            holder.amountText = (TextView) view.findViewById(R.id.amountText);
            holder.timeText = (TextView) view.findViewById(R.id.timeText);
            holder.statusText = (TextView) view.findViewById(R.id.statusText);
            convertView = view;
            convertView.setTag(holder);

        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }

        RecordItem record = records.get(i);

        holder.remarkText.setText(record.getRemark());
        holder.timeText.setText(record.getCreateTime());
        holder.statusText.setText(record.getStatus());

        // The amount is bound after the three fields that every type shares, and only the amount's
        // text and color depend on type.
        switch (this.type) {
            case 1:
                bindFund(holder, record);
                break;
            case 2:
                bindFund(holder, record);
                break;
            // 充值
            case 3:
                // The sign and color are fixed per type. For example, a recharge of 100.00 shows
                // as "+100.00" in the income color.
                holder.amountText.setText("+" + record.getRechargeFund());
                holder.amountText.setTextColor(incomeColor);
                break;
            // 提现
            case 4:
                holder.amountText.setText("-" + record.getWithdrawalTotalfund());
                holder.amountText.setTextColor(expenseColor);
                break;
            // 退款
            case 5:
                holder.amountText.setText("+" + record.getRefundPrice());
                holder.amountText.setTextColor(incomeColor);
                break;
            case 6:
                // signum() > 0 treats zero and negative values the same as null. When both gold
                // values are positive, expenditure wins. When neither is positive, the amount view
                // is left unchanged.
                if (record.getExpenditureGold() != null && record.getExpenditureGold().signum() > 0) {
                    holder.amountText.setText("-" + record.getExpenditureGold());
                    holder.amountText.setTextColor(expenseColor);
                } else if (record.getIncomeGold() != null && record.getIncomeGold().signum() > 0) {
                    holder.amountText.setText("+" + record.getIncomeGold());
                    holder.amountText.setTextColor(incomeColor);
                }
                break;
        }

        return convertView;
    }

    /**
     * Checks in order. A positive expenditure fund gives "-" with the expense color; otherwise a
     * positive income fund gives "+" with the income color. When both are missing or not positive,
     * the remark decides a zero amount, and getRemark must then be non-null. For example, an
     * expenditure of 0 and an income of 12.50 shows "+12.50" in red_color.
     */
    private void bindFund(RecordViewHolder holder, RecordItem record) {

        if (record.getExpenditureFund() != null && record.getExpenditureFund().signum() > 0) {
            holder.amountText.setText("-" + record.getExpenditureFund());
            holder.amountText.setTextColor(expenseColor);
        } else if (record.getIncomeFund() != null && record.getIncomeFund().signum() > 0) {
            holder.amountText.setText("+" + record.getIncomeFund());
            holder.amountText.setTextColor(incomeColor);
        } else if(record.getRemark().contains("收入")) {
            holder.amountText.setText("+0.00");
            holder.amountText.setTextColor(incomeColor);
        } else if(record.getRemark().contains("支出")) {
            holder.amountText.setText("-0.00");
            holder.amountText.setTextColor(expenseColor);
        }
    }
}
