/*
 * Drives ChooseCityActivity under Robolectric and reads its fields (letterPositions, cityList,
 * letters, letterOverlay, cityListView, searchResults) as well as its views. One test walks the
 * whole flow: section order, a tap on the letter bar, a pinyin search and a result click that
 * finishes the screen with the chosen name. Another shows that a choice carries into a fresh
 * activity's recent-cities grid. The last shows that the letter overlay leaves the window on
 * destroy.
 */
package com.calrinia.wtmbuylocalmarker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The city chooser: its list grouped by pinyin letter, the letter bar and the search. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityJobsTest {

    @Test
    public void citiesAreGroupedByPinyinAndTheLetterBarAndSearchLeadToTheChoice() {
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        // row 0 holds the hot cities, row 1 the "全部" header; each letter's cities follow in pinyin order
        int b = city.letterPositions.get("B"), c = city.letterPositions.get("C");
        List<String> names = new ArrayList<>();
        // letterPositions gives each letter's first index in cityList, so the range from B's index
        // up to C's is exactly the B section.
        for (int i = b; i < c; i++) names.add(city.cityList.get(i).getName());
        // Pinyin order is baoding, baotou, beijing, since bao-d < bao-t < bei.
        assertEquals("[保定市, 包头市, 北京市]", names.toString());
        assertEquals("热门", city.letters[0]);
        assertEquals("A", city.letters[2]);

        MyLetterListView bar = city.findViewById(R.id.MyLetterListView);
        // Idling lets the bar be laid out, so getHeight below is not zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // y is the middle of slot 3 when the bar is split into 29 equal slots; slot 2 is A, so
        // slot 3 is B. For a 580 px bar, each slot is 20 px and y = 70.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 3.5f / 29, 0));
        assertEquals("B", city.letterOverlay.getText().toString());
        assertEquals(View.VISIBLE, city.letterOverlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(b, city.cityListView.getFirstVisiblePosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The overlay is hidden by a delayed post that fires within one second.
        assertEquals(View.GONE, city.letterOverlay.getVisibility());

        ((EditText) city.findViewById(R.id.et_search)).setText("hangzhou");
        ListView results = city.findViewById(R.id.list_search_result);
        // No idle comes before these checks, so the text change itself must filter the results and
        // swap the lists.
        assertEquals(View.GONE, city.cityListView.getVisibility());
        assertEquals(2, results.getCount()); // "changzhou" holds "hangzhou" too
        assertEquals("常州市", city.searchResults.get(0).getName());
        // Position 1 is 杭州市, after 常州市; the click handler must accept a null row view.
        results.performItemClick(null, 1, 0);
        assertTrue(city.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("杭州市", shadowOf(city).getResultIntent().getStringExtra("choose_address"));
    }

    @Test
    public void theChosenCityIsListedAmongTheRecentCitiesNextTime() {
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        ((EditText) city.findViewById(R.id.et_search)).setText("ningbo");
        ((ListView) city.findViewById(R.id.list_search_result)).performItemClick(null, 0, 0);
        ChooseCityActivity again = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        View top = Backend.row(again.cityListView, 0);
        assertTrue(Backend.shown(top, R.id.layout_recent_city));
        GridView recent = top.findViewById(R.id.gv_recent_city);
        // The count is exactly one, though the first test chose 杭州市, because Robolectric resets
        // stored app data between tests.
        assertEquals(1, recent.getAdapter().getCount());
        assertEquals("宁波市", recent.getAdapter().getItem(0));
    }

    @Test
    public void theLetterOverlayLeavesTheWindowWithTheScreen() {
        ActivityController<ChooseCityActivity> screen = Robolectric.buildActivity(ChooseCityActivity.class).setup();
        View overlay = screen.get().letterOverlay;
        // The looper is idled so any posted attach has run before the overlay is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.isAttachedToWindow());
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isAttachedToWindow());
    }
}
