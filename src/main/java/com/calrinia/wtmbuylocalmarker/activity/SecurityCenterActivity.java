/*
 * Shows a user's avatar, nickname and masked phone number, all passed in as intent extras. Three
 * rows open the password change, payment password and phone binding screens.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.MaskUtils;
import com.calrinia.wtmbuylocalmarker.widget.CircleImageView;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class SecurityCenterActivity extends BaseActivity implements View.OnClickListener {
    private TextView nameView;
    private TextView phoneView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_flower_securitycenter);
       this.initView();
    }
    
    private void initView(){
    	// All three values come from the launching intent and are null when an extra is absent;
    	// nothing here fetches them again.
    	String SecurityCenter_img = getIntent().getStringExtra("SecurityCenterImg");
        String SecurityCenter_name = getIntent().getStringExtra("SecurityCenterName");
        String SecurityCenter_phone = getIntent().getStringExtra("SecurityCenterPhone");
        
        HeaderView headerView = (HeaderView) findViewById(R.id.header);
        headerView.setTvMidText("安全中心");
        findViewById(R.id.ll_securtitycenter_update_psd).setOnClickListener(this);
        findViewById(R.id.ll_securitycenter_set_paypsd).setOnClickListener(this);
        findViewById(R.id.ll_securitycenter_bind_phone).setOnClickListener(this);
        CircleImageView avatar = (CircleImageView) findViewById(R.id.civ_securitycenter_avatar);
        // The avatar is loaded only for a non-blank URL, with the default portrait as placeholder;
        // otherwise the view keeps what the layout gives it.
        if (SecurityCenter_img != null && !TextUtils.isEmpty(SecurityCenter_img.trim())) {
            ImageLoaderHelper.getInstance().displayImageWithPlaceholder(avatar, SecurityCenter_img, R.mipmap.photolayer_defaultportrait);
        }
        nameView = (TextView) findViewById(R.id.tv_securitycenter_nickname);
        phoneView = (TextView) findViewById(R.id.tv_settings_bind_phone_num);
        
        nameView.setText(SecurityCenter_name);
        // The number passes through MaskUtils.maskPhone before display instead of being shown as
        // received.
        phoneView.setText(MaskUtils.maskPhone(SecurityCenter_phone));
    }
    
    @Override
    public void onClick(View v) {
        // Each row starts its screen with a plain intent and passes on no user data.
        if (v.getId() == R.id.ll_securtitycenter_update_psd) { // 修改密码
            startActivity(new Intent(this, ModifyPswActivity.class));
        } else if (v.getId() == R.id.ll_securitycenter_set_paypsd) { // 设置支付密码
            startActivity(new Intent(this, SetPayPasswordActivity.class));
        } else if (v.getId() == R.id.ll_securitycenter_bind_phone) { // 绑定手机号码
            startActivity(new Intent(this, BindPhoneActivity.class));
        }
    }
    
}
