/*
 * Fills ServerInfoActivity with one provider's profile from the reply: name, service count,
 * avatar, rating and a gender badge. It then shows the publish button only when the provider is
 * another member, and switches in a new FragmentServiceList. This handler has no onFinish
 * override, so the two error callbacks close the loading dialog themselves and show a
 * provider-info failure toast.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.enums.Sex;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentServiceList;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.ViewProviderJSONObject;
import com.calrinia.wtmbuylocalmarker.json.item.ProviderServices;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 服务者详情获取回调
 */
class ProviderInfoHandler extends JsonResponseHandler<ViewProviderJSONObject> {
    final ServerInfoActivity activity;
    
    ProviderInfoHandler(ServerInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int statusCode, Header[] headers, ViewProviderJSONObject response) {
        final ProviderServices p = response.getProvider();
        activity.nameText.setText(p.getProviderName());
        // The count gets a fixed suffix, so a count of 12 becomes "12次".
        activity.priceText.setText(String.valueOf(p.getServiceCount()) + "次");
        // TextUtils.isEmpty treats both null and "" as no image, and in that case the default
        // avatar is set as the background. Otherwise the URL goes to the image loader with the
        // default avatar as its placeholder argument.
        if (TextUtils.isEmpty(p.getHeadImg())) {
            activity.avatarImage.setBackgroundResource(R.drawable.default_avatar);
        } else {
            ImageLoaderHelper.getInstance().displayImageWithPlaceholder(activity.avatarImage, p.getHeadImg(), R.drawable.default_avatar);
        }
        // getEvaluate is read through floatValue, so the reply must carry a rating.
        activity.ratingBar.setRating(p.getEvaluate().floatValue());
        // A sex value that matches neither MALE nor FEMALE leaves coverImage's visibility and
        // image unchanged.
        if (Sex.MALE.getSex().equals(p.getSex())) {
            activity.coverImage.setVisibility(View.VISIBLE);
            activity.coverImage.setImageResource(R.drawable.nan);
        } else if (Sex.FEMALE.getSex().equals(p.getSex())) {
            activity.coverImage.setVisibility(View.VISIBLE);
            activity.coverImage.setImageResource(R.drawable.nv);
        }
        
        // The publish button shows only when the provider is not the current session member.
        // getMemberId must not return null here.
        if (SessionStore.getMemberId().equals(p.getMemberId())) { // 自己
            activity.publishButton.setVisibility(View.GONE);
        } else { // 其它人
            activity.publishButton.setVisibility(View.VISIBLE);
        }
        
        // A new FragmentServiceList is created and switched in on each successful load.
        FragmentServiceList fragment = new FragmentServiceList();
        activity.switchFragment(fragment);
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
            ViewProviderJSONObject response) {
        LoadingDialogUtil.dismiss();
        // A null remark falls back to a fixed provider-info failure message.
        ToastUtils.showShortToast(response.isRemarkNull() ? "服务者信息获取失败" : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showShortToast("服务者信息获取失败");
    }
}
