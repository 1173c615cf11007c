/*
 * Fills OrderDetailActivity from a loaded order-detail reply. onResult copies coordinates, ids and
 * the phone number into activity fields. It then sets images, price, pay state, addresses, status
 * text, labels and footer visibility, with several choices keyed on activity.orderTo ("14", "15"
 * and "16", plus "11" and "13" for the header button). Failures only show a toast, and onFinish
 * closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.ImagePagerAdapter;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.enums.DemandStatus;
import com.calrinia.wtmbuylocalmarker.enums.PayStatus;
import com.calrinia.wtmbuylocalmarker.enums.PayWay;
import com.calrinia.wtmbuylocalmarker.json.OrderDetailJSON;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

import org.apache.http.Header;

class OrderDetailLoadHandler extends JsonResponseHandler<OrderDetailJSON> {

    final OrderDetailActivity activity;

    OrderDetailLoadHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
            OrderDetailJSON response) {
        // The order and both coordinate strings must be present, because Double.valueOf throws on
        // null or non-numeric text.
        activity.targetLatitude = Double.valueOf(response.getOrder()
                .getMemberLatitude());
        activity.targetLongitude = Double.valueOf(response.getOrder()
                .getMemberLongitude());
        activity.orderNumber = response.getOrder().getId();
        activity.callerMemberId = response.getUserMember().getMemberId();
        String[] imgUrls = response.getOrder().getImgList();
        // A null or empty list hides the header divider and leaves the pager without a new
        // adapter.
        if (imgUrls == null || imgUrls.length == 0) {
            ViewUtil.setVisibility(activity.headerDivider, View.GONE);
        } else {
            ViewUtil.setVisibility(activity.headerDivider, View.VISIBLE);
            // The adapter receives the static OrderDetailActivity.statusFlag, not a value from
            // this reply.
            ImagePagerAdapter imageAdapter= new ImagePagerAdapter(activity, OrderDetailActivity.statusFlag);
            imageAdapter.setImageUrls(imgUrls);
            activity.imagePager.setAdapter(imageAdapter);
            // A single image leaves the indicator's visibility as it was; the indicator is only
            // ever made visible here.
            if(imgUrls.length > 1){
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.pageIndicator.setViewPager(activity.imagePager);
            }
        }
        // A null price shows a fixed zero amount instead of "￥null".
        if (response.getOrder().getViewPrice() == null) {
            activity.priceText.setText("￥0.0");
        } else {
            activity.priceText.setText("￥"
                    + response.getOrder().getViewPrice());
        }
        // The label is the pay-way prefix followed by the pay-status text; for example, an ONLINE
        // order that is still unpaid reads "(立即支付)未支付", and empty values for both give just "暂无".
        StringBuffer payStringBuffer = new StringBuffer();
        if (TextUtils.isEmpty(response.getOrder().getPayWay())) {
            payStringBuffer.append("");
        } else {
            // Any non-empty pay way other than ONLINE gets the second prefix.
            if (response.getOrder().getPayWay()
                    .equals(PayWay.ONLINE.getPayWay())) {
                payStringBuffer.append("(立即支付)");
            } else {
                payStringBuffer.append("(完成后支付)");
            }
        }
        if (TextUtils.isEmpty(response.getOrder().getPayStatus())) {
            payStringBuffer.append("暂无");
        } else {
            // Likewise, any non-empty status other than UNPAY is shown as paid.
            if (response.getOrder().getPayStatus()
                    .equals(PayStatus.UNPAY.getPayStatus())) {
                payStringBuffer.append("未支付");
            } else {
                payStringBuffer.append("已支付");
            }
        }

        activity.payStateText.setText(payStringBuffer.toString());

        if (response.getOrder() == null) {
            activity.timeText.setText("暂无");
            activity.addressText.setText("暂无");
        } else {
            String buyerAddr = response.getOrder().getMemberAddress();
            String providerAddr = response.getOrder().getProviderAddress();
            // timeText and addressText both receive addresses here. For "14" the member address
            // goes first; for every other orderTo the two are swapped and the caller name is also
            // set.
            if ("14".equals(activity.orderTo)) {
                activity.timeText.setText(buyerAddr == null ? "暂无" : buyerAddr);
                activity.addressText.setText(providerAddr == null ? "暂无"
                        : providerAddr);
            } else {
                // callerNameText is set only in this branch, from the user member's account.
                activity.callerNameText.setText(response.getUserMember()
                        .getMemberAccount());
                activity.timeText.setText(providerAddr == null ? "暂无"
                        : providerAddr);
                activity.addressText.setText(buyerAddr == null ? "暂无"
                        : buyerAddr);
            }
        }

        // An empty content leaves the divider and distanceText as they were.
        if (!TextUtils.isEmpty(response.getOrder().getContent())) {
            activity.dividerView.setVisibility(View.VISIBLE);
            activity.distanceText.setText(response.getOrder().getContent());
        }
        // Despite their names, remarkText and addressDetailText show the creation time and the
        // title.
        activity.remarkText.setText(response.getOrder().getCreateTime());
        activity.addressDetailText.setText(response.getOrder().getTitle());
        activity.demandStatus = response.getOrder().getStatus();
        // Comparing from the constant side means a null status simply matches no branch; a status
        // matching none leaves contactText unchanged.
        if (DemandStatus.PUBLISH_DEMAND.getStatus().equals(
                activity.demandStatus)) {
            if ("14".equals(activity.orderTo)) {
                activity.contactText.setText(R.string.contact_demand_up);
            } else {
                activity.contactText.setText(R.string.contact_demand_down);
                // For "13" or "11", the header's right button is hidden when the current session
                // member is the order's member.
                if (("13".equals(activity.orderTo) || "11".equals(activity.orderTo))) {
                    // The order's memberId must be non-null for this equals call.
                    if (response.getOrder().getMemberId()
                            .equals(SessionStore.getMemberId())) {
                        activity.headerView.hideRightButton();
                    }
                }
            }
        } else if (DemandStatus.WAIT_SERVER_CONFIRM_STATUS.getStatus().equals(
                activity.demandStatus)) {
            activity.contactText.setText(R.string.contact_demand_wait_confirm);
        } else if (DemandStatus.SERVER_CONFIRM_ORDER.getStatus().equals(
                activity.demandStatus)) {
            activity.contactText.setText(R.string.contact_demand_in_service);
            // This handler only makes the navigate button visible; it never hides it.
            if ("15".equals(activity.orderTo)) {
                activity.navigateButton.setVisibility(View.VISIBLE);
            }
        } else if (DemandStatus.MEMBER_CONFIRM_SERVICE_COMPLETE.getStatus()
                .equals(activity.demandStatus)) {
            activity.contactText
                    .setText(R.string.contact_demand_wait_complete_order);
        } else if (DemandStatus.SERVER_CANCEL_ORDER.getStatus().equals(
                activity.demandStatus)) {
            activity.contactText.setText(R.string.contact_demand_delete);
        } else if (DemandStatus.MEMBER_CANCEL_ORDER.getStatus().equals(
                activity.demandStatus)) {
            // Both member-cancel statuses share the default history note.
            activity.contactText.setText(R.string.history_note_default);
        } else if (DemandStatus.MEMBER_CANCEL_DEMAND.getStatus().equals(
                activity.demandStatus)) {
            activity.contactText.setText(R.string.history_note_default);
        } else if (DemandStatus.MEMBER_SPECIFIC_NEEDS.getStatus().equals(
                activity.demandStatus)) {
            activity.contactText.setText(R.string.specific_demand);
        }
        // Labels and the phone source depend on orderTo: "14" takes the provider's phone, and
        // every other value takes the user member's.
        if ("14".equals(activity.orderTo)) {
            activity.payMethodText.setText("服务者电话：");
            activity.demandText.setText("服务者地址：");
            activity.phoneText.setText("服务标题：");
            // With no provider, phoneNumber keeps whatever value it held before this reply.
            if (response.getProvider() != null) {
                activity.phoneNumber = response.getProvider().getCellphone();
            }
        } else if ("16".equals(activity.orderTo)) {
			activity.payMethodText.setText("求助者电话：");
			activity.demandText.setText("求助者地址：");
			// Only "16" also relabels statusText.
			activity.statusText.setText("服务者地址：");
			activity.phoneText.setText("标题：");
			activity.phoneNumber = response.getUserMember().getCellphone();
		} else {
			activity.payMethodText.setText("求助者电话：");
			activity.demandText.setText("求助者地址：");
			activity.phoneText.setText("需求标题：");
			activity.phoneNumber = response.getUserMember().getCellphone();
		}
        // amountText shows the phone number, or "暂无" when there is none; in that case the call
        // button is hidden.
        if (TextUtils.isEmpty(activity.phoneNumber)) {
            activity.callPhoneButton.setVisibility(View.GONE);
            activity.amountText.setText("暂无");
        } else {
            activity.callPhoneButton.setVisibility(View.VISIBLE);
            activity.amountText.setText(activity.phoneNumber);
        }

		// Here equals is called on demandStatus itself, so a null status throws at this point.
		boolean isValidCancel = activity.demandStatus
				.equals(DemandStatus.WAIT_SERVER_CONFIRM_STATUS.getStatus())
				|| activity.demandStatus
						.equals(DemandStatus.MEMBER_SPECIFIC_NEEDS.getStatus());
		// The footer is shown only for orderTo "15" or "16" while the status is awaiting server
		// confirmation or specific needs; every other case hides it.
		if ("15".equals(activity.orderTo)) {
			if (isValidCancel) {
				activity.footerLayout.setVisibility(View.VISIBLE);
			} else {
				activity.footerLayout.setVisibility(View.GONE);
			}
		} else if ("16".equals(activity.orderTo)) {
			if (isValidCancel) {
				activity.footerLayout.setVisibility(View.VISIBLE);
			} else {
				activity.footerLayout.setVisibility(View.GONE);
			}
		} else {
			activity.footerLayout.setVisibility(View.GONE);
		}
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String content,
            OrderDetailJSON error) {
        // A server error without a remark falls back to the load-error string.
        ToastUtils
                .showShortToast(error.isRemarkNull() ? activity
                        .getString(R.string.load_date_error) : error.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] jsonData,
            Throwable error) {
        ToastUtils.showShortToast(R.string.load_date_error);
    }

    @Override
    public void onFinish() {
        // The loading dialog is closed here instead of in the outcome callbacks.
        LoadingDialogUtil.dismiss();
    }
}
