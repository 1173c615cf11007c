/*
 * Keeps the coin amount typed in the dialog within what can be spent: the smaller of the user's
 * coin count from payData and the order's totalGoldValue. Each text change is parsed, and if it
 * exceeds that limit the field is rewritten to the limit as a whole number. Nothing happens before
 * payData is loaded or while the field is blank.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calrinia.wtmbuylocalmarker.dialog.AmountInputDialog;

import java.math.BigDecimal;

class GoldInputWatcher implements TextWatcher {

    final Pay2Activity activity;

    final AmountInputDialog dialog;

    GoldInputWatcher(Pay2Activity activity, AmountInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.payData != null) {
            String checkInput = s.toString();
            if (!TextUtils.isEmpty(checkInput.trim())) {
                // The untrimmed text is parsed, so only plain numeric text gets past this line
                // without an exception.
                BigDecimal inputInteger = new BigDecimal(checkInput);
                // Both branches apply the same limit, so yuerIsZero does not change the result.
                if (activity.yuerIsZero) {
                    // Example: with 80 coins, a total of 120 and input 100, the field becomes
                    // "80"; with 200 coins, a total of 120 and input 150, it becomes "120". Input
                    // equal to the limit is left alone because the test is strictly greater.
                    if (inputInteger.compareTo(activity.payData.getGoldCount()) == 1) {
                        if (activity.payData.getGoldCount().compareTo(
                                activity.totalGoldValue) == 1) {
                            // longValue drops any fractional part, so a limit of 120.5 is written
                            // as 120.
                            dialog.setInputText(String
                                    .valueOf(activity.totalGoldValue.longValue()));
                        } else {
                            dialog.setInputText(String
                                    .valueOf(activity.payData.getGoldCount()
                                            .longValue()));
                        }
                    } else {
                        if (inputInteger.compareTo(activity.totalGoldValue) == 1) {
                            dialog.setInputText(String
                                    .valueOf(activity.totalGoldValue.longValue()));
                        }
                    }
                } else {
                    if (inputInteger.compareTo(activity.payData.getGoldCount()) == 1) {
                        if (activity.payData.getGoldCount().compareTo(
                                activity.totalGoldValue) == 1) {
                            dialog.setInputText(String
                                    .valueOf(activity.totalGoldValue.longValue()));
                        } else {
                            dialog.setInputText(String
                                    .valueOf(activity.payData.getGoldCount()
                                            .longValue()));
                        }
                    } else {
                        if (inputInteger.compareTo(activity.totalGoldValue) == 1) {
                            dialog.setInputText(String
                                    .valueOf(activity.totalGoldValue.longValue()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
