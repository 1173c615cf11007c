/*
 * Exercises the publish screen in its three uses: a demand from the map tab, a service from the
 * service tab, and a demand aimed at one provider from its profile. It also covers picture
 * picking, the screen's input checks and the upload queue's worker thread, and reads results back
 * from the server's order and service lists. Activities are chained by hand. started() takes the
 * next start an activity made, open() builds that target from a parcelled copy of its intent, and
 * back() returns a finished child's result to its parent under the request code the test gives.
 * Media answers the media store queries the album makes.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static com.calrinia.wtmbuylocalmarker.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.enums.MemberType;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentCalriNiaMap;
import com.calrinia.wtmbuylocalmarker.model.UploadQueue;
import com.calrinia.wtmbuylocalmarker.util.LocalImageScanner;
import com.calrinia.wtmbuylocalmarker.util.PhotoPathUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.widget.city.WheelView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test finds the backend started before it creates
        // members.
        Backend.start();
    }

    @Test
    public void publishDemandFromTheMapTabAndPayOnline() {
        String sid = Backend.member("h14demand", "13914000001");
        // an earlier demand leaves its address in the member's history
        Backend.post("/native/order/releaseDemand.html", "androidSessionId", sid, "title", "旧需求", "viewPrice", "1",
                "payWay", "2", "memberAddress", "西湖文化广场", "memberLongitude", "120.1650", "memberLatitude", "30.2750",
                "memberProvinces", "浙江省", "memberCity", "杭州市", "memberCounty", "下城区");
        WtmLocalMainActivity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        // btnRight2 on the main screen starts the publish screen in its demand form, where
        // service_way is hidden.
        main.findViewById(R.id.btnRight2).performClick();
        PublishDemandActivity publish = open(main);
        assertEquals("发布需求", text(publish, R.id.tv_middle));
        assertEquals(View.GONE, publish.findViewById(R.id.service_way).getVisibility());

        type(publish, R.id.demand_title, "h14修水管");
        // The counters show characters left. The 6-character title leaves 20 - 6 = 14, and the
        // 6-character description leaves 300 - 6 = 294.
        assertEquals("14", text(publish, R.id.title_count_txt));
        type(publish, R.id.demand_content, "厨房水管漏水");
        assertEquals("294", text(publish, R.id.content_count_txt));
        type(publish, R.id.demand_price, "88");

        publish.findViewById(R.id.demand_address_btn).performClick();
        ChooseAddressActivity choose = open(publish);
        choose.findViewById(R.id.record_button).performClick();
        Backend.waitUntil(() -> choose.findViewById(R.id.addressListView) != null
                && ((ListView) choose.findViewById(R.id.addressListView)).getCount() > 1);
        ((ListView) choose.findViewById(R.id.addressListView)).performItemClick(null, 0, 0);
        // The chooser's result comes back under request code 5, after which the publish screen
        // shows the picked address.
        back(choose, publish, 5);
        assertEquals("西湖文化广场", text(publish, R.id.demand_address_text));

        // Submitting without tapping the cash button stores payWay 1 and starts Pay2Activity with
        // the new order's payWaterId. The saved order also carries the history address's county.
        publish.findViewById(R.id.tv_right).performClick();
        Intent pay = started(publish).intent;
        assertEquals(Pay2Activity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = demands(sid).get(0).getAsJsonObject();
        assertEquals("h14修水管", order.get("title").getAsString());
        assertEquals("厨房水管漏水", order.get("content").getAsString());
        assertEquals("下城区", order.get("memberCounty").getAsString());
        assertEquals("1", order.get("payWay").getAsString());
        assertEquals(order.get("payWaterId").getAsString(), pay.getStringExtra("payWaterId"));
    }

    @Test
    public void publishServiceFromTheServiceTabWithDatesAndLimits() {
        String sid = Backend.newProvider("h14server", "13914000002");
        WtmLocalMainActivity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        // This test picks no address, so it waits until the main screen has stored one before it
        // publishes.
        Backend.waitUntil(() -> !SessionStore.getAddress().isEmpty());
        main.findViewById(R.id.serviceRadio).performClick();
        Backend.waitUntil(() -> main.findViewById(R.id.head_fragment_service) != null && main.findViewById(
                R.id.head_fragment_service).findViewById(R.id.right).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.head_fragment_service).findViewById(R.id.right).performClick();
        PublishDemandActivity publish = open(main);
        assertEquals("发布服务", text(publish, R.id.tv_middle));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.service_way).getVisibility());
        // The service form shows service_way but keeps linear_limit hidden; the limit fields below
        // are still typed into and sent.
        assertEquals(View.GONE, publish.findViewById(R.id.linear_limit).getVisibility());

        type(publish, R.id.demand_title, "h14上门修电脑");
        type(publish, R.id.demand_content, "系统重装、清灰");
        type(publish, R.id.demand_price, "50");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // An offset of 0 keeps the current year and hour -1 leaves the time wheels, so the begin
        // reads today plus a time; the end is moved one year on.
        pickDate(publish, R.id.tv_validity_begin, 0, -1);
        assertTrue(text(publish, R.id.tv_validity_begin).matches(today + " \\d\\d:\\d\\d:\\d\\d"));
        pickDate(publish, R.id.tv_validity_end, 1, -1);
        type(publish, R.id.demand_limit_min, "02");
        // The minimum field drops the leading zero, so 02 becomes 2, the value the server later
        // stores.
        assertEquals("2", text(publish, R.id.demand_limit_min));
        type(publish, R.id.demand_limit_max, "10");
        assertTrue(publish.findViewById(R.id.payway_group).isShown()); // services choose their pay way too
        // The cash button is what gives payWay 2 on the stored service.
        publish.findViewById(R.id.rb_supportCash).performClick();

        publish.findViewById(R.id.tv_right).performClick();
        assertEquals(MyServiceActivity.class.getName(), started(publish).intent.getComponent().getClassName());
        assertEquals("服务发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        assertTrue(publish.isFinishing());
        // The newest service in the server's list carries the screen's end date text unchanged,
        // the limits 2 and 10, and payWay 2.
        JsonObject service = Backend.json("/native/provider/searchMyService.html", "androidSessionId", sid)
                .getAsJsonArray("servicesList").get(0).getAsJsonObject();
        assertEquals("h14上门修电脑", service.get("title").getAsString());
        assertEquals(text(publish, R.id.tv_validity_end), service.get("validityEnd").getAsString());
        assertEquals("2", service.get("limitMin").getAsString());
        assertEquals("10", service.get("limitMax").getAsString());
        assertEquals("2", service.get("payWay").getAsString());

        // back on the map tab, the map locates again
        assertTrue(FragmentCalriNiaMap.needsLocate);
        // Publishing the service left needsLocate true, and tapping the home tab clears it.
        main.findViewById(R.id.homeRadio).performClick();
        assertFalse(FragmentCalriNiaMap.needsLocate);
    }

    @Test
    public void picturesFromCameraAndAlbumAreShownAndUploaded() throws IOException {
        // Seven pictures in two folders, 4 and 3, are written to the cache directory and added as
        // rows of Media.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "h14album");
        Media.add(dir, "相机", 4);
        Media.add(dir, "下载", 3);
        // Creating Media under the authority media, the MediaStore authority, routes the album's
        // queries on the external images uri to it.
        Robolectric.buildContentProvider(Media.class).create("media");
        String sid = Backend.member("h14pictures", "13914000003");
        PublishDemandActivity publish = demandScreen(MemberType.MEMBER.getMemberType());

        // camera (first item of the menu)
        publish.findViewById(R.id.demand_add_photo).performClick();
        // The photo menu is a dialog whose firstItem is the camera and whose secondItem is the
        // album.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("拍照", ((TextView) menu.findViewById(R.id.firstItem)).getText().toString());
        menu.findViewById(R.id.firstItem).performClick();
        ShadowActivity.IntentForResult camera = started(publish);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(21, camera.requestCode);
        // A file is written at PhotoPathUtil's capture path, so a camera result with no data still
        // finds a picture there.
        write(new File(PhotoPathUtil.getCapturePath(publish)));
        shadowOf(publish).callOnActivityResult(21, Activity.RESULT_OK, null);
        // After the camera the screen goes straight to MultiChoosePicActivity, whose title counts
        // one picture.
        MultiChoosePicActivity grid = open(publish);
        assertEquals("1张", text(grid, R.id.tv_middle));

        // album: the add cell, second item of the menu; three from one folder, then in the other the sixth
        // picture is the last one taken
        GridView cells = (GridView) grid.findViewById(R.id.list_img);
        // Position 1 is the add cell that follows the single picture.
        cells.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.secondItem).performClick();
        TakePictureActivity album = open(grid);
        GridView pictures = (GridView) album.findViewById(R.id.grid_view);
        // The album first lists all 7 pictures. In the folder list, item 1 is the 4-picture folder
        // and item 2 the 3-picture one.
        assertEquals(7, pictures.getAdapter().getCount());
        album.findViewById(R.id.bucket).performClick();
        PopupWindow buckets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView bucketList = (ListView) buckets.getContentView();
        assertEquals("相机 (4)", bucketList.getAdapter().getItem(1));
        assertEquals(4, LocalImageScanner.getInstance().getBuckets(true).get(1).count);
        bucketList.performItemClick(null, 2, 0);
        assertEquals(3, pictures.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Selecting all 3 pictures of the second folder brings the total to 4.
            cell(pictures, i).performClick();
        }
        album.findViewById(R.id.bucket).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 1, 0);
        // In the 4-picture folder the first two taps reach 6 pictures, and the third is refused
        // with the limit toast.
        for (int i = 0; i < 3; i++) {
            cell(pictures, i).performClick();
        }
        assertEquals("最多可上传6张图片", ShadowToast.getTextOfLatestToast());
        album.findViewById(R.id.right).performClick();
        // The album returns to the grid under request code 2.
        back(album, grid, 2);
        assertEquals("6张", text(grid, R.id.tv_middle));
        // With six pictures, the seventh cell, which is the add cell, hides its image.
        assertEquals(View.GONE, cell(cells, 6).findViewById(R.id.imageView).getVisibility());

        // remove one, look at one in the big-picture viewer
        cell(cells, 0).findViewById(R.id.deleteView).performClick();
        assertEquals("5张", text(grid, R.id.tv_middle));
        // Tapping picture 2 of the remaining 5 opens the viewer over all 5, starting on that one.
        cells.performItemClick(null, 2, 0);
        ProductShowBigPictrue big = open(grid);
        ViewPager bigPager = (ViewPager) big.findViewById(R.id.show_viewpager_bigPictrue);
        assertEquals(5, bigPager.getAdapter().getCount());
        assertEquals(2, bigPager.getCurrentItem());

        grid.findViewById(R.id.button_confirm).performClick();
        // Confirming returns the 5 pictures to the publish screen, which shows them in its pager
        // with the indicator and hides the add-photo tip.
        back(grid, publish, 2);
        ViewPager pager = (ViewPager) publish.findViewById(R.id.send_detail_images);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, publish.findViewById(R.id.send_detail_imageIndicator).getVisibility());
        assertEquals(View.GONE, publish.findViewById(R.id.addphoto_tip).getVisibility());

        // sent with the form, paid in cash
        type(publish, R.id.demand_title, "h14搬家");
        type(publish, R.id.demand_content, "两个房间的家具");
        type(publish, R.id.demand_price, "300");
        publish.findViewById(R.id.rb_supportCash).performClick();
        // The order reaches the server with all 5 pictures in imgList and, after the cash button,
        // payWay 2.
        publish.findViewById(R.id.tv_right).performClick();
        assertEquals(OrderActivity.class.getName(), started(publish).intent.getComponent().getClassName());
        assertEquals("需求发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = demands(sid).get(0).getAsJsonObject();
        assertEquals("2", order.get("payWay").getAsString());
        assertEquals(5, order.getAsJsonArray("imgList").size());
    }

    @Test
    public void demandForAProviderFromItsProfile() {
        String sid = Backend.member("h14direct", "13914000004");
        // The provider's id is read from an app login of its account.
        String providerId = Backend.appLogin("lishifu").getAsJsonObject("appLogin").get("providerId").getAsString();
        Intent profile = new Intent().putExtra("servicesID", providerId);
        // The saved location fills the form's address, since this path opens no chooser.
        SessionStore.saveLocation("武林广场", 120.1645, 30.2724, "浙江省", "杭州市", "拱墅区");
        ServerInfoActivity info = Robolectric.buildActivity(ServerInfoActivity.class, profile).setup().get();
        // btn_publish on the profile opens the publish screen aimed at that provider.
        info.findViewById(R.id.btn_publish).performClick();
        PublishDemandActivity publish = open(info);
        assertEquals("发布指定需求", text(publish, R.id.tv_middle));
        type(publish, R.id.demand_title, "h14指定保洁");
        type(publish, R.id.demand_content, "周末上门");
        type(publish, R.id.demand_price, "120");
        publish.findViewById(R.id.rb_supportCash).performClick();
        publish.findViewById(R.id.tv_right).performClick();
        assertEquals(OrderActivity.class.getName(), started(publish).intent.getComponent().getClassName());
        JsonObject order = demands(sid).get(0).getAsJsonObject();
        assertEquals(providerId, order.get("providerId").getAsString());
        // The order is bound to the provider with status 9, and the last push to the provider's
        // account holds the order id.
        assertEquals("9", order.get("status").getAsString());
        assertTrue(Backend.server.lastPush("lishifu").contains(order.get("id").getAsString()));
    }

    @Test
    public void wrongInputIsRefusedAsTheScreenChecks() {
        // The checks are tried in the screen's order, each corrected before the next: title,
        // address, price, price above 0, description.
        Backend.login(Backend.newMember("h14rules", "13914000005"));
        PublishDemandActivity demand = demandScreen(MemberType.MEMBER.getMemberType());
        type(demand, R.id.demand_title, "");
        assertRefused(demand, "请输入需求标题");
        type(demand, R.id.demand_title, "h14标题");
        // The address is filled from the saved location, so it has to be blanked to reach its
        // check.
        type(demand, R.id.demand_address_text, "");
        assertRefused(demand, "请选择地址");
        type(demand, R.id.demand_address_text, "武林广场");
        assertRefused(demand, "请输入价格");
        type(demand, R.id.demand_price, "0");
        assertRefused(demand, "价格必须大于0");
        type(demand, R.id.demand_price, "9");
        assertRefused(demand, "请输入需求描述");
        type(demand, R.id.demand_title, "一二三四五六七八九十一二三四五六七八九十");
        EditText title = (EditText) demand.findViewById(R.id.demand_title);
        // With 20 characters already in place, appending one at the end is refused with a toast
        // and the text stays 20 long.
        title.setSelection(20);
        title.append("一");
        assertEquals("已超出字数限制", ShadowToast.getTextOfLatestToast());
        assertEquals(20, text(demand, R.id.demand_title).length());

        // a service: dates in order, limits in order
        PublishDemandActivity service = demandScreen(MemberType.SERVER.getMemberType());
        type(service, R.id.demand_title, "h14服务");
        type(service, R.id.demand_price, "0");
        type(service, R.id.demand_content, "内容");
        // A begin one year after the end is refused.
        pickDate(service, R.id.tv_validity_begin, 1, -1);
        pickDate(service, R.id.tv_validity_end, 0, -1);
        assertRefused(service, "开始日期不能晚于结束日期");
        // ending today at 00:00 passes: the check takes the end's day through 23:59:59
        pickDate(service, R.id.tv_validity_begin, 0, 0);
        pickDate(service, R.id.tv_validity_end, 0, 0);
        // Equal limits of 5 and 5 are refused, so the minimum has to be strictly smaller than the
        // maximum.
        type(service, R.id.demand_limit_min, "5");
        type(service, R.id.demand_limit_max, "5");
        assertRefused(service, "最少人数须小于最多人数");

        // the member is no provider: the server's remark is shown
        type(service, R.id.demand_limit_max, "6");
        // Every local check passes, so the form goes to the server, which refuses a member who is
        // not a provider. The screen shows the server's remark and stays open.
        service.findViewById(R.id.tv_right).performClick();
        Backend.waitToast("您还不是服务商，请先申请");
        assertFalse(service.isFinishing());
    }

    @Test
    public void anIdleUploadQueueEndsItsWorkerOnStop() {
        // The count is taken first because workers of other queues may still be running.
        int before = queueWorkers();
        UploadQueue queue = new UploadQueue();
        // Creating a queue starts one more worker thread, and stop() on the idle queue ends it.
        Backend.waitUntil(() -> queueWorkers() > before);
        queue.stop();
        Backend.waitUntil(() -> queueWorkers() == before);
    }

    // ---- helpers

    /** The threads running an upload queue's worker. */
    private static int queueWorkers() {
        // Each thread counts once if any frame of its stack belongs to a class whose name ends in
        // .QueueWorker; the break keeps a thread with several such frames from counting twice.
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().endsWith(".QueueWorker")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    /** The device's media store as the album reads it: pictures in folders, files of a few bytes. */
    public static class Media extends ContentProvider {
        /**
         * rows is static, so every instance and test shares it. add() appends to it, and query()
         * returns all of it.
         */
        static final java.util.List<Object[]> rows = new java.util.ArrayList<Object[]>();
        /**
         * The columns of each row, in the order add() fills them.
         */
        static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        static void add(File dir, String folder, int count) throws IOException {
            for (int i = 0; i < count; i++) {
                // Files are named from the folder's hash and an index. The same hash serves as
                // BUCKET_ID, so each folder is one bucket, and ids run from 1 in the order
                // pictures were added.
                File f = new File(dir, folder.hashCode() + "_" + i + ".jpg");
                write(f);
                rows.add(new Object[]{rows.size() + 1, folder.hashCode(), null, f.getPath(), f.getName(),
                        f.getName(), f.length(), folder});
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the external images uri is answered; any other query gets null.
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return null;
            }
            MatrixCursor c = new MatrixCursor(COLUMNS);
            for (Object[] row : rows) {
                c.addRow(row);
            }
            return c;
        }

        /** The scan that the system asks for when the camera is to write a file: its content uri. */
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            // The uri ends in rows.size() + 1, the id the next added row would get.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(rows.size() + 1)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void write(File f) throws IOException {
        // Parent folders are made first. Each file holds a few bytes naming it, so its size is
        // above 0.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("picture " + f.getName()).getBytes());
        }
    }

    /** The publish screen as the map tab (MEMBER) or the service tab (SERVER) opens it, at the map's last fix. */
    private static PublishDemandActivity demandScreen(String flag) {
        // The saved location fills the form's address, as the map's last fix would.
        SessionStore.saveLocation("武林广场", 120.1645, 30.2724, "浙江省", "杭州市", "拱墅区");
        // isStrFlag selects the form from a MemberType value: MEMBER for a demand, SERVER for a
        // service.
        return Robolectric.buildActivity(PublishDemandActivity.class, new Intent().putExtra("isStrFlag", flag))
                .setup().get();
    }

    /** Taps a validity date, turns the picker's year wheel on by years (and the hour wheel to hour unless -1), confirms. */
    private static void pickDate(PublishDemandActivity a, int id, int years, int hour) {
        a.findViewById(id).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View picker = popup.getContentView();
        WheelView year = (WheelView) picker.findViewById(R.id.year);
        // The year wheel moves relative to its current item, so 0 keeps this year and 1 picks next
        // year.
        year.setCurrentItem(year.getCurrentItem() + years);
        // When an hour is given the minute wheel goes to 0 too, so hour 0 means midnight.
        if (hour >= 0) {
            ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(hour);
            ((WheelView) picker.findViewById(R.id.minute)).setCurrentItem(0);
        }
        picker.findViewById(R.id.confirm_btn).performClick();
        assertFalse(popup.isShowing());
        // After confirming, the popup is closed and the window's alpha is back at 1.
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
    }

    private static void assertRefused(PublishDemandActivity a, String toast) {
        // Toasts are reset so only this tap's toast is compared. These refusals come straight from
        // the tap, with no wait.
        ShadowToast.reset();
        a.findViewById(R.id.tv_right).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static View cell(AdapterView<?> grid, int position) {
        // Builds a fresh view from the adapter instead of reading the child on screen, so cells
        // beyond the visible ones can be used too.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static com.google.gson.JsonArray demands(String sid) {
        // The member's order list from the server; the tests take item 0 as the order just
        // published.
        return Backend.json("/native/order/viewOrderList.html", "androidSessionId", sid).getAsJsonArray("orderList");
    }

    /** Waits until the activity has started another (after a server answer) and returns that start. */
    private static ShadowActivity.IntentForResult started(Activity from) {
        // Peeking does not consume the start, so the wait can check again. The get then consumes
        // it, and the next call returns the following start.
        Backend.waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Builds the activity that from started, from a parcelled copy of its intent as the host would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from) {
        Intent intent = started(from).intent;
        try {
            // The class comes from the intent's component name; if it cannot be loaded, the test
            // fails.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The parcelled copy sends the extras through a Parcel, as they would travel between
            // activities.
            return Robolectric.buildActivity(type, parcel(intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished child's result back to its parent under the request code it was started with. */
    private static void back(Activity child, Activity parent, int request) {
        // The child must have finished before its result is read.
        assertTrue(child.isFinishing());
        shadowOf(parent).callOnActivityResult(request, shadowOf(child).getResultCode(),
                parcel(shadowOf(child).getResultIntent()));
    }

    private static Intent parcel(Intent intent) {
        // A child that set no result has a null intent, which is passed on as null.
        if (intent == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Rewinding to position 0 is needed before reading back what was just written.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // The parcel goes back to the pool once the copy is made.
        p.recycle();
        return copy;
    }
}
