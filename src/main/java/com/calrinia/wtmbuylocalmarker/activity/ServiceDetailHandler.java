/*
 * Fills ServiceDetailActivity from the service detail reply. It stores the location, provider id,
 * phone number and pay way on the activity, builds the image banner and sets the text views.
 * Comparing the provider id with the session's, it chooses between the own-service and
 * other-provider layouts. The validity bar appears only when both dates are present. Errors show
 * the remark or a generic message, and onFinish closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.ImagePagerAdapter;
import com.calrinia.wtmbuylocalmarker.enums.PayWay;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.ServiceDetailJSON;
import com.calrinia.wtmbuylocalmarker.json.item.ServiceDetail;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

import org.apache.http.Header;

class ServiceDetailHandler extends JsonResponseHandler<ServiceDetailJSON> {
    final ServiceDetailActivity activity;
    
    ServiceDetailHandler(ServiceDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int statusCode, Header[] headers, ServiceDetailJSON response) {
        final ServiceDetail dto = response.getService();
        
        // Location and provider id are kept on the activity for use after this reply.
        activity.latitude = dto.getLatitude();
        activity.longitude = dto.getLongitude();
        activity.providerId = dto.getProviderId();
        
        //setup banner
        final String[] imageUrls = dto.getImgList();
        // With no images the whole banner container is hidden. One image shows the pager without
        // the page indicator, and two or more images also attach the indicator.
        if (imageUrls == null || imageUrls.length == 0) {
            ViewUtil.setVisibility(activity.headerContainer, View.GONE);
        } else {
            ViewUtil.setVisibility(activity.headerContainer, View.VISIBLE);
            ImagePagerAdapter adapter = new ImagePagerAdapter(activity, ServiceDetailActivity.DEFAULT_SIGN);
            adapter.setImageUrls(imageUrls);
            activity.viewPager.setAdapter(adapter);
            if (imageUrls.length > 1) {
                activity.pageIndicator.setVisibility(View.VISIBLE);
                activity.pageIndicator.setViewPager(activity.viewPager);
            }
        }
        
        activity.titleView.setText(dto.getProviderName());
        activity.phoneNumber = dto.getPhone();
        
        // View names do not match their contents: priceView shows the title, nameView the price,
        // addressView the phone number, phoneView the address and timeView the pay-way label.
        activity.priceView.setText(dto.getTitle());
        activity.nameView.setText("￥"+dto.getViewPrice());//价格
        activity.countView.setText(dto.getTypeName() == null ? "暂无" : dto.getTypeName());//获取服务类别
        // TextUtils.isEmpty covers null as well as "", so a null phone number clears the view
        // instead of showing "null".
        if (TextUtils.isEmpty(activity.phoneNumber)) {
            activity.addressView.setText("");
        } else {
            activity.addressView.setText(activity.phoneNumber);
        }
        activity.descView.setText(dto.getContent());
        // payWay is set here and kept from here on. PayOrderHandler compares it with ONLINE to
        // choose between opening payment and finishing the screen.
        activity.payWay = dto.getPayWay();
        // An empty pay way clears the label. ONLINE shows the pay-now label, and any other value
        // shows the pay-after-completion label.
        if (TextUtils.isEmpty(activity.payWay)) {
            activity.timeView.setText("");
        } else {
            if (activity.payWay.equals(PayWay.ONLINE.getPayWay())) {
                activity.timeView.setText("(立即支付)");
            } else {
                activity.timeView.setText("(完成后支付)");
            }
        }
        activity.phoneView.setText(dto.getAddress());
        
        //判断是否为本人的服务
        if (dto.getProviderId().equals(SessionStore.getProviderId())) {
            activity.phoneIcon.setVisibility(View.GONE);
        } else {
            activity.phoneIcon.setVisibility(View.VISIBLE);
            activity.headerView.showRightView();
            activity.actionButton.setText("帮助我");
            activity.actionButton.setBackgroundResource(R.drawable.button_gray);
        }
        
        // Both dates must be non-empty. The bar then shows begin + "至" + end. If either date is
        // missing, the bar is hidden.
        if (dto.getValidityBegin() != null && !TextUtils.isEmpty(dto.getValidityBegin()) && 
                dto.getValidityEnd() != null && !TextUtils.isEmpty(dto.getValidityEnd())) { // 显示有效时间
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.contactView.setText(dto.getValidityBegin() + "至" + dto.getValidityEnd());
        } else {
            activity.bottomBar.setVisibility(View.GONE);
        }
        
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
            ServiceDetailJSON response) {
        // A null remark falls back to the generic request_failed_status_error string.
        ToastUtils.showLongToast(response.getRemark() == null ? activity.getString(R.string.request_failed_status_error) : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showLongToast(R.string.request_failed_status_error);
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
