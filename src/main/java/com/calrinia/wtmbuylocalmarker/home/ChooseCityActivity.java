/*
 * Lets the user pick a city and returns it to the caller in the "choose_address" result extra.
 * onCreate builds three lists and hands them to CityGroupAdapter: the index list (two header rows,
 * then every city from the bundled city table sorted by pinyin), twelve fixed top cities, and up
 * to three recent picks from a local history table. Typing in the search box switches to a second
 * list filled by searchCities. A tap in either list goes through finishWithCity, which records the
 * pick before finishing. A letter overlay floating in the window shows the current index letter
 * and is hidden by a delayed task.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ChooseCityActivity extends BaseActivity implements AbsListView.OnScrollListener {

    ListView cityListView;
    ListView searchResultListView;
    private EditText searchInput;
    TextView noResultView;
    private BaseAdapter cityAdapter;
    MyLetterListView letterListView;
    /**
     * Maps an index letter to the row LetterTouchListener jumps to; letters with no entry here are
     * ignored by that listener.
     */
    HashMap<String, Integer> letterPositions;
    String[] letters;
    Handler handler;
    TextView letterOverlay;
    /**
     * Posted on handler with a 1000 ms delay; every new show removes the pending run first, so the
     * overlay hides one second after the last change.
     */
    HideOverlayTask hideOverlayTask;

    /**
     * True once the overlay has been attached to the window manager; onScroll and onDestroy check
     * it before touching the window.
     */
    private boolean overlayAdded;
    private RecentCityDatabase recentCityDatabase;

    /**
     * Shared by loadAllCities and searchCities, so both lists are ordered the same way.
     */
    Comparator pinyinComparator = new CityPinyinComparator(this);
    /**
     * Set true by onScrollStateChanged on a drag or fling and false by LetterTouchListener, so a
     * letter jump is not relabelled by onScroll while the list moves to the row.
     */
    boolean scrolling = false;
    /**
     * Filled in place by searchCities; SearchTextWatcher clears it before each search, and
     * SearchResultClickListener indexes it by row position.
     */
    ArrayList<City> searchResults;
    SearchResultAdapter searchResultAdapter;
    private ArrayList<String> recentCities;
    ArrayList<City> topCities;

    /**
     * Rows 0 and 1 are the header entries, whose pinyin is "0" and "1"; CityListClickListener and
     * onScroll index this list by list position.
     */
    ArrayList<City> cityList;

    /**
     * Appends each city whose name or pinyin contains keyword, then re-sorts the whole of
     * searchResults by pinyin. It never clears the list, so the caller must clear it first or old
     * matches remain.
     */
    final void searchCities(String keyword) {
        CityDatabase dbHelper = new CityDatabase(this);
        try {
            dbHelper.open();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // For keyword "an" the pattern is "%an%", which matches "an" anywhere in the name or
            // the pinyin; it is passed as a bound argument.
            String pattern = "%" + keyword + "%";
            Cursor c = db.rawQuery("select * from city where name like ? or pinyin like ?", new String[]{pattern, pattern});
            String city;
            String pinyin;
            City cityObj;
            Log.e("info", "length = " + c.getCount());
            while (c.moveToNext()) {
                // Columns are read by position, 1 as the name and 2 as the pinyin, so this depends
                // on the city table's column order.
                city = c.getString(1);
                pinyin = c.getString(2);
                cityObj = new City(city, pinyin);
                searchResults.add(cityObj);
            }
            c.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(searchResults, pinyinComparator);
    }

    /**
     * Replaces whatever adapter the list had with one built from the three prepared lists.
     */
    private void setupCityAdapter(List<City> cityList, List<City> topCities, List<String> recentCities) {
        cityAdapter = new CityGroupAdapter(this, this, cityList, topCities, recentCities);
        cityListView.setAdapter(cityAdapter);
    }

    /**
     * Returns the index group for a pinyin string. A leading ASCII letter gives that letter
     * upper-cased, the exact header pinyin "0" or "1" gives the matching header label, and null,
     * blank or anything else gives "#". For example " beijing" gives "B" and "0" gives the hot
     * label. " 0" gives "#", because the header test uses the untrimmed string.
     */
    final String groupOf(String name) {
        if (name == null) {
            return "#";
        }
        if (name.trim().length() == 0) {
            return "#";
        }
        String c = name.trim().substring(0, 1);
        char headChar = c.charAt(0);
        if (Pattern.compile("^[A-Za-z]+$").matcher(headChar + "").matches()) {
            return ((headChar + "").toUpperCase());
        } else {
            if (name.equals("0")) {
                return "热门";
            } else if (name.equals("1")) {
                return "全部";
            }
        }
        return "#";
    }

    /**
     * The header rows go in first so they occupy positions 0 and 1, which onScroll relies on. The
     * sorted cities are appended after them without another sort, so the headers stay at the top.
     */
    private void initCityList() {
        City hot = new City("热门", "0");
        cityList.add(hot);
        City all = new City("全部", "1");
        cityList.add(all);
        ArrayList<City> allCities = loadAllCities();
        cityList.addAll(allCities);
    }

    /**
     * "limit 0, 3" keeps at most three rows starting from the newest date; column 1 is read as the
     * city name.
     */
    private void loadRecentCities() {
        SQLiteDatabase db = recentCityDatabase.getReadableDatabase();
        Cursor c = db.rawQuery("select * from recentcity order by date desc limit 0, 3", null);
        String city;
        while (c.moveToNext()) {
            city = c.getString(1);
            recentCities.add(city);
        }
        c.close();
        db.close();
    }

    /**
     * Stores the pick with the current time so loadRecentCities lists it first next time, then
     * returns the name to the caller and closes the screen.
     */
    final void finishWithCity(String city) {
        SQLiteDatabase db = recentCityDatabase.getWritableDatabase();
        db.execSQL("insert into recentcity (name, date) values (?, ?)", new Object[]{city, System.currentTimeMillis()});
        db.close();
        Intent data = new Intent();
        data.putExtra("choose_address", city);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads every city row into a fresh list sorted by pinyin; if opening the database throws, the
     * returned list is empty.
     */
    private ArrayList<City> loadAllCities() {
        CityDatabase dbHelper = new CityDatabase(this);
        ArrayList<City> cityList = new ArrayList<City>();
        try {
            dbHelper.open();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor c = db.rawQuery("select * from city", null);
            String city;
            String pinyin;
            City cityObj;
            while (c.moveToNext()) {
                city = c.getString(1);
                pinyin = c.getString(2);
                cityObj = new City(city, pinyin);
                cityList.add(cityObj);
            }
            c.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(cityList, pinyinComparator);
        return cityList;
    }

    /**
     * Inflates the overlay invisible and adds it as a non-focusable, non-touchable application
     * window, so it floats over the list without taking input. onDestroy removes it again.
     */
    private void addLetterOverlay() {
        overlayAdded = true;
        letterOverlay = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                flags,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(letterOverlay, lp);
    }

    /**
     * Adds twelve fixed cities, each with the same "0" pinyin as the hot header row.
     */
    public void initTopCities() {
        City shanghai = new City("上海市", "0");
        topCities.add(shanghai);
        City beijing = new City("北京市", "0");
        topCities.add(beijing);
        City guangzhou = new City("广州市", "0");
        topCities.add(guangzhou);
        City shenzhen = new City("深圳市", "0");
        topCities.add(shenzhen);
        City wuhan = new City("武汉市", "0");
        topCities.add(wuhan);
        City tianjin = new City("天津市", "0");
        topCities.add(tianjin);
        City xian = new City("西安市", "0");
        topCities.add(xian);
        City nanjing = new City("南京市", "0");
        topCities.add(nanjing);
        City hangzhou = new City("杭州市", "0");
        topCities.add(hangzhou);
        City chengdu = new City("成都市", "0");
        topCities.add(chengdu);
        City chongqing = new City("重庆市", "0");
        topCities.add(chongqing);
        City xiamen = new City("厦门市", "0");
        topCities.add(xiamen);
    }


    /**
     * Every list and the search adapter exist before the data loads. The populated city adapter is
     * attached last, after the index, top and recent lists are filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);

        HeaderView header = (HeaderView) findViewById(R.id.header);
        header.setTvMidText("更换城市");
        cityListView = (ListView) findViewById(R.id.main_listview);
        cityList = new ArrayList<City>();
        topCities = new ArrayList<City>();
        searchResults = new ArrayList<City>();
        recentCities = new ArrayList<String>();

        searchResultListView = (ListView) findViewById(R.id.list_search_result);
        searchInput = (EditText) findViewById(R.id.et_search);
        noResultView = (TextView) findViewById(R.id.tv_no_result);

        recentCityDatabase = new RecentCityDatabase(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView);
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
        letterPositions = new HashMap<String, Integer>();
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask(this);

        cityListView.setOnItemClickListener(new CityListClickListener(this));
        // cityAdapter is still null at this point; setupCityAdapter at the end of onCreate
        // installs the real adapter.
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnScrollListener(this);

        searchResultAdapter = new SearchResultAdapter(this, this, searchResults);

        searchResultListView.setAdapter(searchResultAdapter);
        searchResultListView.setOnItemClickListener(new SearchResultClickListener(this));
        addLetterOverlay();
        initCityList();
        initTopCities();
        loadRecentCities();
        setupCityAdapter(cityList, topCities, recentCities);
    }

    /**
     * Acts only during a user drag or fling with the overlay attached. It shows the group of the
     * first visible row and restarts the one-second hide timer on every scroll event.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrolling && overlayAdded) {
            String defaultGroup = cityList.get(firstVisibleItem).getName();
            String pin = cityList.get(firstVisibleItem).getPinyin();
            // The first two entries are the "hot" and "all" headers and show their own label
            String group = firstVisibleItem < 2 ? defaultGroup : PinyinUtil.toPinyin(pin).substring(0, 1).toUpperCase();
            letterOverlay.setText(group);
            letterOverlay.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideOverlayTask);
            handler.postDelayed(hideOverlayTask, 1000);
        }
    }

    /**
     * Only this sets scrolling to true, and an idle state does not reset it; LetterTouchListener
     * sets it back to false.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
            scrolling = true;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The letter overlay was added to the window manager by addLetterOverlay.
        if (overlayAdded) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(letterOverlay);
        }
        super.onDestroy();
    }

}
