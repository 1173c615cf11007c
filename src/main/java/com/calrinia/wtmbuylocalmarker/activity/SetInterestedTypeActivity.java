/*
 * Declares an activity that adds nothing to BaseActivity: no layout, views or handlers of its own.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.base.BaseActivity;

public class SetInterestedTypeActivity extends BaseActivity {

}
