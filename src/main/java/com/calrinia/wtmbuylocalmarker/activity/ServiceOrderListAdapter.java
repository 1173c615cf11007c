/*
 * Supplies the rows of the service-side order list from the activity's orders list, choosing which
 * action buttons each row shows from one status set through setStatus. Each row view is inflated
 * once and reused through a ServiceOrderViewHolder stored as its tag. Each button is tagged with
 * its row position, and the row root is tagged with its OrderList. A single onClick serves all
 * rows and buttons: it reads those tags back and forwards to the activity's dialogs, to order
 * detail navigation or to the evaluation screen.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.enums.Comments;
import com.calrinia.wtmbuylocalmarker.enums.DemandStatus;
import com.calrinia.wtmbuylocalmarker.json.item.OrderList;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

/**
 * 服务端-订单列表适配器
 */
class ServiceOrderListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Owner of the orders list behind every count, item and click. Changes to that list reach the
     * screen only after notifyDataSetChanged.
     */
    final ServiceOrderListActivity activity;
    /**
     * Selects the button set for all rows at once. getView handles values 1 to 4 and the cancel
     * click handles 1 and 2. It stays 0 until setStatus is called.
     */
    private int status;
    private Activity context;

    public ServiceOrderListAdapter(ServiceOrderListActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Shows or hides the row's two line views together.
     */
    private void setRowVisibility(final ServiceOrderViewHolder holder, final int visibility) {
        ViewUtil.setVisibility(holder.topLine, visibility);
        ViewUtil.setVisibility(holder.bottomLine, visibility);
    }

    /**
     * A null price hides the price view; otherwise a value such as 25 is shown as 价格：￥25. Both
     * branches set visibility because a recycled row keeps its previous state.
     */
    private void bindPrice(final ServiceOrderViewHolder holder, OrderList order) {
        if (order.getViewPrice() == null) {
            ViewUtil.setVisibility(holder.priceView, View.GONE);
        } else {
            ViewUtil.setVisibility(holder.priceView, View.VISIBLE);
            holder.priceView.setText("价格：￥" + order.getViewPrice());
        }
    }

    /**
     * Rows already on screen keep the buttons chosen for the old status until the list is
     * refreshed.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getCount() {
        return activity.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceOrderViewHolder holder;

        // A null convertView means there is no row to recycle. The code inflates a row, looks up
        // its child views once and registers this adapter for the buttons and the row. A recycled
        // row gets all of that back from its holder tag.
        if (convertView == null) {
            holder = new ServiceOrderViewHolder(this);
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.order_list_item, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.order_list_item_title);
            holder.addressView = (TextView) convertView.findViewById(R.id.order_list_item_address);
            holder.timeView = (TextView) convertView.findViewById(R.id.order_list_item_time);
            holder.cancelButton = (Button) convertView.findViewById(R.id.order_list_item_cancel);
            holder.deleteButton = (Button) convertView.findViewById(R.id.order_list_item_delete);
            holder.confirmButton = (Button) convertView.findViewById(R.id.order_list_item_confirm);
            holder.completeButton = (Button) convertView.findViewById(R.id.order_list_item_complete);

            holder.publishButton = (Button) convertView.findViewById(R.id.order_list_item_publish);
            holder.evaluateButton = (Button) convertView.findViewById(R.id.order_list_item_evaluate);
            holder.contentView = (TextView) convertView.findViewById(R.id.order_list_item_content);
            holder.priceView = (TextView) convertView.findViewById(R.id.order_list_item_price);

            holder.headImage = (ImageView) convertView.findViewById(R.id.order_list_item_img);
            holder.topLine = convertView.findViewById(R.id.demand_line_top);
            holder.bottomLine = convertView.findViewById(R.id.demand_line_buttom);

            holder.deleteButton.setOnClickListener(this);
            holder.cancelButton.setOnClickListener(this);
            holder.confirmButton.setOnClickListener(this);
            holder.completeButton.setOnClickListener(this);
            holder.publishButton.setOnClickListener(this);
            holder.evaluateButton.setOnClickListener(this);
            // The row root's plain tag holds the holder, so the order is stored below under the
            // separate key R.id.tag_order.
            convertView.setOnClickListener(this);

            convertView.setTag(holder);
        } else {
            holder = (ServiceOrderViewHolder) convertView.getTag();
        }

        OrderList order = activity.orders.get(position);
        holder.titleView.setText(order.getTitle());

        // Each branch sets every button explicitly because a recycled row still shows the previous
        // row's state. Status 1 shows cancel and confirm, 2 shows only cancel, 3 shows delete plus
        // evaluate while isIfproviderComment is false, and 4 shows only delete. Any other value
        // leaves the buttons as the recycled row had them.
        if (status == 1) {
            setRowVisibility(holder, View.VISIBLE);
            ViewUtil.setVisibility(holder.deleteButton, View.GONE);
            ViewUtil.setVisibility(holder.cancelButton, View.VISIBLE);
            ViewUtil.setVisibility(holder.completeButton, View.GONE);
            ViewUtil.setVisibility(holder.publishButton, View.GONE);
            ViewUtil.setVisibility(holder.evaluateButton, View.GONE);
            ViewUtil.setVisibility(holder.confirmButton, View.VISIBLE);
        } else if (status == 2) {
            setRowVisibility(holder, View.VISIBLE);
            ViewUtil.setVisibility(holder.deleteButton, View.GONE);
            ViewUtil.setVisibility(holder.cancelButton, View.VISIBLE);
            ViewUtil.setVisibility(holder.completeButton, View.GONE);
            ViewUtil.setVisibility(holder.publishButton, View.GONE);
            ViewUtil.setVisibility(holder.evaluateButton, View.GONE);
            ViewUtil.setVisibility(holder.confirmButton, View.GONE);
        } else if (status == 3) {
            setRowVisibility(holder, View.VISIBLE);
            ViewUtil.setVisibility(holder.confirmButton, View.GONE);
            ViewUtil.setVisibility(holder.deleteButton, View.VISIBLE);
            ViewUtil.setVisibility(holder.cancelButton, View.GONE);
            ViewUtil.setVisibility(holder.completeButton, View.GONE);
            ViewUtil.setVisibility(holder.publishButton, View.GONE);
            boolean mark = order.isIfproviderComment();
            if (mark) {
                ViewUtil.setVisibility(holder.evaluateButton, View.GONE);
            } else {
                ViewUtil.setVisibility(holder.evaluateButton, View.VISIBLE);
            }

        } else if (status == 4) {
            setRowVisibility(holder, View.VISIBLE);
            ViewUtil.setVisibility(holder.confirmButton, View.GONE);
            ViewUtil.setVisibility(holder.deleteButton, View.VISIBLE);
            ViewUtil.setVisibility(holder.cancelButton, View.GONE);
            ViewUtil.setVisibility(holder.completeButton, View.GONE);
            ViewUtil.setVisibility(holder.publishButton, View.GONE);
            ViewUtil.setVisibility(holder.evaluateButton, View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so either one hides the address view.
        if (TextUtils.isEmpty(order.getMemberAddress())) {
            ViewUtil.setVisibility(holder.addressView, View.GONE);
        } else {
            ViewUtil.setVisibility(holder.addressView, View.VISIBLE);
            holder.addressView.setText(order.getMemberAddress());
        }

        bindPrice(holder, order);

        //客户头像
        String headImg = order.getMemberHeadImg();
        // A missing head image sets the default icon directly, which also replaces any image left
        // over from the recycled row.
        if (headImg == null || "".equals(headImg)) {
            holder.headImage.setImageResource(R.mipmap.ic_head);
        } else {
            ImageLoaderHelper.getInstance().displayImageWithPlaceholder(holder.headImage,
                    headImg, R.mipmap.ic_head);
        }

        holder.timeView.setText(order.getCreateTime());
        // Positions are stored as boxed Integers. onClick casts them back and indexes
        // activity.orders with them, so the list must not change between binding and clicking
        // without a refresh.
        holder.cancelButton.setTag(position);
        holder.deleteButton.setTag(position);
        holder.confirmButton.setTag(position);
        holder.completeButton.setTag(position);
        holder.publishButton.setTag(position);
        holder.evaluateButton.setTag(position);
        holder.contentView.setText(order.getContent());
        // The order is rebound on every call so that a recycled row opens the order it now shows,
        // not the one it was created for.
        convertView.setTag(R.id.tag_order, order);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Button ids pick the action, and the tags set in getView pick the row.
        switch (v.getId()) {
            //订单信息
            case R.id.order_list_item:
                // The row's order comes from the keyed tag set in getView, so no position lookup
                // is needed here.
                OrderList order = (OrderList) v.getTag(R.id.tag_order);
                NavigationUtils.openOrderDetail(activity, order.getId(), "15", 1001);
                break;
            //需求取消
            case R.id.order_list_item_cancel:
                // The current status decides the action. Status 1 uses MEMBER_CANCEL_DEMAND and
                // status 2 uses SERVER_CANCEL_ORDER. Any other status does nothing, and these are
                // the statuses where the button is shown.
                int cancelPos = (Integer) v.getTag();
                if (status == 1) {
                    activity.showActionDialog(cancelPos, DemandStatus.MEMBER_CANCEL_DEMAND.getStatus());
                } else if (status == 2) {
                    activity.showActionDialog(cancelPos, DemandStatus.SERVER_CANCEL_ORDER.getStatus());
                }
                break;
            //需求删除
            case R.id.order_list_item_delete:
                // Delete uses the same action for every status. getView shows this button only for
                // statuses 3 and 4.
                int deletePos = (Integer) v.getTag();
                activity.showActionDialog(deletePos, DemandStatus.MEMBER_SERVER_DELETE_ORDER.getStatus());
                break;
            //服务商接受
            case R.id.order_list_item_confirm:
                int confirmPos = (Integer) v.getTag();
                // This choice uses the order's own status string, not the adapter status. An order
                // whose status equals MEMBER_SPECIFIC_NEEDS gets the confirm-order dialog, and
                // every other order gets the SERVER_CONFIRM_ORDER action dialog.
                String dstatus = activity.orders.get(confirmPos).getStatus();
                if (DemandStatus.MEMBER_SPECIFIC_NEEDS.getStatus().equals(dstatus)) {
                    activity.showConfirmOrderDialog(confirmPos, DemandStatus.MEMBER_SPECIFIC_NEEDS.getStatus());
                } else {
                    activity.showActionDialog(confirmPos, DemandStatus.SERVER_CONFIRM_ORDER.getStatus());
                }
                break;
            //服务商完成
            case R.id.order_list_item_complete:
                int completePos = (Integer) v.getTag();
                activity.showActionDialog(completePos, DemandStatus.MEMBER_CONFIRM_SERVICE_COMPLETE.getStatus());
                break;
            //重新发布
            case R.id.order_list_item_publish:
                int publishPos = (Integer) v.getTag();
                activity.showActionDialog(publishPos, DemandStatus.PUBLISH_DEMAND.getStatus());
                break;
            //评价
            case R.id.order_list_item_evaluate:
                int evaluatePos = (Integer) v.getTag();
                // Passes the customer's head image, title, order id, account and the service
                // comment type to the evaluation screen. Request code 20 lets the activity tell
                // this result apart in onActivityResult.
                Intent intent = new Intent(activity, MultiEvaluateActivity.class);
                intent.putExtra("image", activity.orders.get(evaluatePos).getMemberHeadImg());
                intent.putExtra("title", activity.orders.get(evaluatePos).getTitle());
                intent.putExtra("orderId", activity.orders.get(evaluatePos).getId());
                intent.putExtra("name", activity.orders.get(evaluatePos).getMemberAccount());
                intent.putExtra("comments", Comments.SERVICE_COMMNET.getComments());
                activity.startActivityForResult(intent, 20);
                break;
        }
    }

}
