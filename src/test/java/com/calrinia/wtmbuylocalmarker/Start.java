/*
 * Runs the app the way it launches, against the stub server, and prints the text of each screen it
 * reaches for a person to read; nothing is asserted. After the splash it prints the first screen.
 * If that is Main2Activity, it presses that screen's button and prints the screen that follows.
 * print walks the view tree depth first and skips invisible views.
 */
package com.calrinia.wtmbuylocalmarker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.activity.Main2Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app as its host does (stand-in server, launcher activity, splash) and prints
 * the screen that it reaches. Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Backend.start();
        // A null intent builds the welcome screen with Robolectric's default launch intent.
        Activity screen = Backend.startApp(null);
        show(screen);
        if (screen instanceof Main2Activity) {
            // the first-run guide: its button leads on to the main screen
            screen.findViewById(R.id.stoppie_access_main_activity).performClick();
            show(Backend.next(screen));
        }
    }

    private static void show(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here also skips every child of a hidden view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    public static void main(String[] args) {
        // Lets the class run outside Maven, through JUnit's own runner.
        JUnitCore.main(Start.class.getName());
    }
}
