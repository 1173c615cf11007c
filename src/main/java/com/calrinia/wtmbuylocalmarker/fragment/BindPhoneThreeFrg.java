/*
 * Final step of rebinding a phone: only inflates the success layout, with no inputs, listeners or
 * requests.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * 绑定手机第三步：提示绑定成功
 */
public class BindPhoneThreeFrg extends Fragment {
    private View rootView;

    public BindPhoneThreeFrg() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned view is what the fragment
        // manager adds.
        rootView = inflater.inflate(R.layout.actv_bind_phone_last_frame, null);
        return rootView;
    }
}
