/*
 * Shows a bottom-anchored wheel picker over a list of city names, with a confirm button. setCities
 * builds and styles a fresh adapter and hands it to the wheel. getSelectedCity reads the wheel's
 * current index back through that same adapter, so setCities has to run before getSelectedCity.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.widget.city.ArrayWheelAdapter;
import com.calrinia.wtmbuylocalmarker.widget.city.WheelView;

public class CityPickerDialog extends Dialog {
    private WheelView wheelView;
    private Button confirmButton;
    /**
     * Null until setCities is called; getSelectedCity depends on it.
     */
    private ArrayWheelAdapter<String> adapter;

    public CityPickerDialog(Context context) {
        super(context, R.style.DialogTheme_BottomMenu);
        initViews();
    }

    private void configureAdapter(ArrayWheelAdapter<String> adapter){
        // Each new adapter is styled here with size 20 and a fixed dark color, so every list set
        // through setCities looks the same.
        adapter.setTextSize(20);
        adapter.setTextColor(Color.parseColor("#031c33"));
    }

    private void initViews() {
        setContentView(R.layout.dialog_city_picker);
        wheelView = (WheelView) findViewById(R.id.wheelView);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        // Six rows of the wheel are visible at once.
        wheelView.setVisibleItems(6);
        // A tap outside dismisses the picker without calling the confirm listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation_BottomMenu);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public String getSelectedCity(){
        // The wheel only tracks an index; the adapter turns it back into the city label, and right
        // after setCities index 0 is the first city.
        int index = wheelView.getCurrentItem();
        return adapter.getItemText(index).toString();
    }

    public void setCities(Context context, String[] cities){
        // Each call replaces the adapter, so the earlier list is dropped and the selection goes
        // back to the first entry.
        adapter = new ArrayWheelAdapter<String>(context, cities);
        configureAdapter(adapter);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(0);
    }

    public void setConfirmListener(View.OnClickListener confirmListener){
        confirmButton.setOnClickListener(confirmListener);
    }
}
