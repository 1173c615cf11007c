/*
 * An activity with no members beyond what BaseActivity provides.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.base.BaseActivity;

public class ChooseClassifyActivity extends BaseActivity {
}
