/*
 * Checks the launch order. A first start opens the Main2Activity guide, and its button opens
 * WtmLocalMainActivity and finishes the guide. A later start goes straight to the main screen, so
 * having seen the guide must carry over from one start to the next.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        Activity guide = Backend.startApp(null);
        assertTrue(guide instanceof Main2Activity);
        guide.findViewById(R.id.stoppie_access_main_activity).performClick();
        assertTrue(Backend.next(guide) instanceof WtmLocalMainActivity);
        assertTrue(guide.isFinishing());

        assertTrue(Backend.startApp(null) instanceof WtmLocalMainActivity);
    }
}
