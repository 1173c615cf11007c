/*
 * Adapter for the order list of FragmentOrder, reading rows straight from order.orderList, so the
 * adapter and the fragment share that list. getView inflates or recycles a row through
 * OrderViewHolder. It then shows the action buttons allowed by the current mode (1 to 4) and by
 * the row's pay and comment state. The adapter is also the click listener for every row and
 * button: each button carries its row position as its tag, and the row carries its OrderList under
 * R.id.holder. From these, onClick finds the order and opens an action dialog, the pay
 * confirmation, the detail screen or the evaluation screen.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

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
import com.calrinia.wtmbuylocalmarker.activity.MultiEvaluateActivity;
import com.calrinia.wtmbuylocalmarker.activity.OrderDetailActivity;
import com.calrinia.wtmbuylocalmarker.enums.Comments;
import com.calrinia.wtmbuylocalmarker.enums.DemandStatus;
import com.calrinia.wtmbuylocalmarker.enums.PayStatus;
import com.calrinia.wtmbuylocalmarker.enums.PayWay;
import com.calrinia.wtmbuylocalmarker.json.item.OrderList;
import com.calrinia.wtmbuylocalmarker.util.DialogHelper;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

class OrderListAdapter extends BaseAdapter implements View.OnClickListener{
	final FragmentOrder order;
	private Activity activity;
	/**
	 * Chooses which buttons each row shows and how cancel and delete clicks are read. It stays 0
	 * until setMode is called, and for any value outside 1 to 4 getView leaves the buttons as
	 * inflated or as a recycled row left them.
	 */
	private int mode;
	public OrderListAdapter(FragmentOrder order, Activity activity) {
		this.order = order;
		this.activity = activity;
	}

	/**
	 * A null view price hides the price line. Any other value, even an empty string, is shown
	 * after the fixed price prefix, so "12.5" is displayed as ￥12.5 after the label.
	 */
	private void bindPrice(OrderViewHolder holder, OrderList orderList) {
		if (orderList.getViewPrice() == null) {
			ViewUtil.setVisibility(holder.priceView, View.GONE);
		} else {
			ViewUtil.setVisibility(holder.priceView, View.VISIBLE);
			holder.priceView.setText("价格：￥" + orderList.getViewPrice());
		}
	}
	/**
	 * Stores the mode only. Visible rows pick it up once notifyDataSetChanged is called, as
	 * OrderListHandler does right after setMode.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	@Override
	public int getCount() {
		return order.orderList.size();
	}

	@Override
	public Object getItem(int i) {
		return order.orderList.get(i);
	}

	/**
	 * Every row reports id 0; rows are identified by the position tags set in getView instead.
	 */
	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		OrderViewHolder holder;
		// A new row is inflated without a parent, and its click listeners are attached only here.
		// Recycled rows keep their listeners, so later binds only reset content and tags.
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.order_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.order_list_item_title);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.order_list_item_address);
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.order_list_item_time);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.order_list_item_cancel);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.order_list_item_delete);
			holder.confirmButton = (Button) convertView
					.findViewById(R.id.order_list_item_confirm);
			holder.completeButton = (Button) convertView
					.findViewById(R.id.order_list_item_complete);
			holder.publishButton = (Button) convertView
					.findViewById(R.id.order_list_item_publish);
			holder.evaluateButton = (Button) convertView
					.findViewById(R.id.order_list_item_evaluate);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.order_list_item_content);
			holder.payButton = (Button) convertView
					.findViewById(R.id.order_list_item_pay);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.order_list_item_price);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.order_list_item_img);

			holder.deleteButton.setOnClickListener(this);
			holder.cancelButton.setOnClickListener(this);
			holder.confirmButton.setOnClickListener(this);
			holder.completeButton.setOnClickListener(this);
			holder.publishButton.setOnClickListener(this);
			holder.payButton.setOnClickListener(this);
			holder.evaluateButton.setOnClickListener(this);
			// The row root also sends clicks to onClick. The switch there matches it only if the
			// inflated root's id is order_list_item.
			convertView.setOnClickListener(this);

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		final OrderList orderList = order.orderList.get(position);

		holder.titleView.setText(orderList.getTitle());

		// set state
		if (mode == 1) {
			ViewUtil.setVisibility(holder.deleteButton, View.GONE);
			ViewUtil.setVisibility(holder.cancelButton, View.VISIBLE);
			ViewUtil.setVisibility(holder.completeButton, View.GONE);
			ViewUtil.setVisibility(holder.publishButton, View.GONE);
			ViewUtil.setVisibility(holder.evaluateButton, View.GONE);
			ViewUtil.setVisibility(holder.confirmButton, View.GONE);
			// Mode 1 shows the pay button only for an ONLINE order whose pay status is non-null
			// and equals UNPAY. An OFFLINE order, or an ONLINE one with a null pay status, gets no
			// pay button.
			if(PayWay.ONLINE.getPayWay().equals(orderList.getPayWay())) {
				if (orderList.getPayStatus() !=null && PayStatus.UNPAY.getPayStatus().equals(orderList.getPayStatus())) {
					ViewUtil.setVisibility(holder.payButton, View.VISIBLE);
				}else {
					ViewUtil.setVisibility(holder.payButton, View.GONE);
				}
			}else {
				ViewUtil.setVisibility(holder.payButton, View.GONE);
			}
		} else if (mode == 2) {
			// Mode 2 shows only cancel and complete.
			ViewUtil.setVisibility(holder.confirmButton, View.GONE);
			ViewUtil.setVisibility(holder.deleteButton, View.GONE);
			ViewUtil.setVisibility(holder.cancelButton, View.VISIBLE);
			ViewUtil.setVisibility(holder.publishButton, View.GONE);
			ViewUtil.setVisibility(holder.payButton, View.GONE);
			ViewUtil.setVisibility(holder.completeButton, View.VISIBLE);
			ViewUtil.setVisibility(holder.evaluateButton, View.GONE);
		} else if (mode == 3) {
			// Mode 3 shows delete, and shows evaluate only while the member has not yet commented.
			ViewUtil.setVisibility(holder.confirmButton, View.GONE);
			ViewUtil.setVisibility(holder.deleteButton, View.VISIBLE);
			ViewUtil.setVisibility(holder.cancelButton, View.GONE);
			ViewUtil.setVisibility(holder.completeButton, View.GONE);
			ViewUtil.setVisibility(holder.publishButton, View.GONE);
			ViewUtil.setVisibility(holder.payButton, View.GONE);

			if (orderList.isIfMemberComment()) {
				ViewUtil.setVisibility(holder.evaluateButton, View.GONE);
			} else {
				ViewUtil.setVisibility(holder.evaluateButton, View.VISIBLE);
			}
		} else if (mode == 4) {
			// Mode 4 shows publish only when the status is MEMBER_CANCEL_DEMAND; equals is called
			// on getStatus, so the status must not be null here.
			ViewUtil.setVisibility(holder.confirmButton, View.GONE);
			ViewUtil.setVisibility(holder.deleteButton, View.VISIBLE);
			ViewUtil.setVisibility(holder.cancelButton, View.GONE);
			ViewUtil.setVisibility(holder.completeButton, View.GONE);
			ViewUtil.setVisibility(holder.payButton, View.GONE);
			ViewUtil.setVisibility(holder.evaluateButton, View.GONE);
			if (orderList.getStatus().equals(
					DemandStatus.MEMBER_CANCEL_DEMAND.getStatus())) {
				ViewUtil.setVisibility(holder.publishButton, View.VISIBLE);
			} else {
				ViewUtil.setVisibility(holder.publishButton, View.GONE);
			}

		}

		// TextUtils.isEmpty hides the address line for both a null and an empty address.
		if (TextUtils.isEmpty(orderList.getMemberAddress())) {
			ViewUtil.setVisibility(holder.addressView, View.GONE);
		} else {
			ViewUtil.setVisibility(holder.addressView, View.VISIBLE);
			holder.addressView.setText(orderList.getMemberAddress());
		}

		// bind price
		bindPrice(holder, orderList);

		// head image
		final String providerHeadImg = orderList.getProviderHeadImg();
		// A null or empty image URL sets the default icon directly and skips the image loader.
		if (providerHeadImg == null || "".equals(providerHeadImg)) {
			holder.headImage.setImageResource(R.drawable.ic_default_normal);
		} else {
			ImageLoaderHelper
					.getInstance()
					.displayImageWithPlaceholder(holder.headImage,
							providerHeadImg, R.drawable.ic_default_normal);
		}
		holder.createTimeView.setText(orderList.getCreateTime());
		// Positions are rewritten on every bind, because a recycled row's buttons may still carry
		// the position of the row they showed before.
		holder.cancelButton.setTag(position);
		holder.deleteButton.setTag(position);
		holder.confirmButton.setTag(position);
		holder.completeButton.setTag(position);
		holder.publishButton.setTag(position);
		holder.payButton.setTag(position);
		holder.evaluateButton.setTag(position);
		holder.contentView.setText(orderList.getContent());
		// This keyed tag holds the row's OrderList, not the holder, which sits in the unkeyed tag;
		// onClick reads it back to open the detail screen.
		convertView.setTag(R.id.holder, orderList);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.order_list_item:
				OrderList orderList = (OrderList) v.getTag(R.id.holder);
				Intent i = new Intent(activity, OrderDetailActivity.class);
				i.putExtra("orderId", orderList.getId());
				i.putExtra("orderTo", "14");
				order.startActivity(i);
				break;
			case R.id.order_list_item_cancel:
				// Cancel means cancelling the demand in mode 1 and cancelling the order in mode 2;
				// in any other mode the click does nothing.
				int position = (Integer) v.getTag();
				if (this.mode == 1) {
					order.showActionDialog(position,
							DemandStatus.MEMBER_CANCEL_DEMAND.getStatus());
				} else if (this.mode == 2) {
					order.showActionDialog(position,
							DemandStatus.MEMBER_CANCEL_ORDER.getStatus());
				}
				break;
			case R.id.order_list_item_delete:
				position = (Integer) v.getTag();
				// Mode 3 always deletes with MEMBER_SERVER_DELETE_ORDER. Mode 4 picks the action
				// from the order's status, and a status other than the two cancelled ones opens no
				// dialog.
				final OrderList clickedOrder = order.orderList.get(position);
				if (this.mode == 3) {
					order.showActionDialog(position,
							DemandStatus.MEMBER_SERVER_DELETE_ORDER.getStatus());
				} else if (this.mode == 4) {
					if (clickedOrder.getStatus().equals(
							DemandStatus.MEMBER_CANCEL_DEMAND.getStatus())) {
						order.showActionDialog(position,
								DemandStatus.MEMBER_DELETE_DEMAND.getStatus());
					} else if (clickedOrder.getStatus().equals(
							DemandStatus.MEMBER_CANCEL_ORDER.getStatus())) {
						order.showActionDialog(position,
								DemandStatus.MEMBER_SERVER_DELETE_ORDER.getStatus());
					}
				}
				break;
			case R.id.order_list_item_confirm:
				position = (Integer) v.getTag();
				order.showActionDialog(position,
						DemandStatus.SERVER_CONFIRM_ORDER.getStatus());
				break;
			case R.id.order_list_item_complete:
				position = (Integer) v.getTag();
				order.showActionDialog(position,
						DemandStatus.MEMBER_CONFIRM_SERVICE_COMPLETE.getStatus());
				break;
			case R.id.order_list_item_publish:
				position = (Integer) v.getTag();
				order.showActionDialog(position,
						DemandStatus.PUBLISH_DEMAND.getStatus());
				break;
			case R.id.order_list_item_pay:
				position = (Integer) v.getTag();
				// Both ids are read at click time and captured by the callback, so confirming acts
				// on the order that was at this position when clicked.
				final String payId = order.orderList.get(position)
						.getPayWaterId();
				final String orderId = order.orderList.get(position).getId();
				DialogHelper.showDialog(activity, "确定付款么？", new PayConfirmCallback(this, payId, orderId));
				break;
			case R.id.order_list_item_evaluate:
				position = (Integer) v.getTag();
				String id = order.orderList.get(position).getId();
				i = new Intent(activity, MultiEvaluateActivity.class);
				i.putExtra("image", order.orderList.get(position)
						.getProviderHeadImg());
				i.putExtra("title", order.orderList.get(position).getTitle());
				i.putExtra("orderId", id);
				i.putExtra("name", order.orderList.get(position)
						.getProviderName());
				i.putExtra("comments", Comments.MEMBER_COMMENT.getComments());
				// The extras carry the provider's image and name, the order title and id, and the
				// member-comment type; the screen starts for a result with request code 20.
				order.startActivityForResult(i, 20);
				break;
		}
	}

}
