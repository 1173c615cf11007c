/*
 * Fills CallersDetailActivity's header from the reply for one caller, then shows a new
 * FragmentCallersList in the tab area. The header shows the account name, demand count, avatar,
 * rating and sex icon. A server error or an HTTP failure dismisses the loading dialog and shows a
 * short toast with the remark or a fixed message.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.enums.Sex;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentCallersList;
import com.calrinia.wtmbuylocalmarker.json.ViewCallersJSONObject;
import com.calrinia.wtmbuylocalmarker.json.item.ViewCallers;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class CallersDetailResponseHandler extends JsonResponseHandler<ViewCallersJSONObject> {
    final CallersDetailActivity activity;

    CallersDetailResponseHandler(CallersDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, ViewCallersJSONObject item) {
        ViewCallers viewCallers = item.getMember();
        // 显示求助者信息
        activity.nameText.setText(viewCallers.getMemberAccount());
        // The count gets a "次" suffix; for example, a count of 3 is shown as "3次".
        activity.addressText.setText(viewCallers.getDemandCount() + "次");

        // A null or empty URL sets the default avatar as the view's background. Otherwise the
        // image loader shows the URL, with the same drawable as its placeholder.
        if (TextUtils.isEmpty(viewCallers.getHeadImageUrl())) {
            activity.avatarView.setBackgroundResource(R.drawable.default_avatar);
        } else {
            ImageLoaderHelper.getInstance().displayImageWithPlaceholder(activity.avatarView,
                    viewCallers.getHeadImageUrl(), R.drawable.default_avatar);
        }

        // floatValue converts the evaluate value to the float that RatingBar takes.
        activity.ratingBar.setRating(viewCallers.getEvaluate().floatValue());
        // The enum's code is compared with the reply's value, so a null or unknown sex matches
        // neither branch and the icon's visibility is left unchanged.
        if (Sex.MALE.getSex().equals(viewCallers.getSex())) {
            activity.levelIcon.setVisibility(View.VISIBLE);
            activity.levelIcon.setImageResource(R.drawable.icon_male_symbol);
        } else if (Sex.FEMALE.getSex().equals(viewCallers.getSex())) {
            activity.levelIcon.setVisibility(View.VISIBLE);
            activity.levelIcon.setImageResource(R.drawable.icon_female_symbol);
        }

        // A fresh fragment instance is created on each successful reply.
        activity.showTabFragment(new FragmentCallersList());
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String rawJsonData, ViewCallersJSONObject item) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showShortToast(item.isRemarkNull() ? "求助者信息获取失败" : item.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] rawJsonResponse, Throwable throwable) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showShortToast("求助者信息获取失败");
    }
}
