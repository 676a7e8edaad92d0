/*
 * Reads a house's meters through the 抄表 screens with photos and a signature, keeps the readings on
 * the phone, uploads them, and checks the server's "meterReadings" and "energyMeters". The helpers
 * act as a user would: read() touches a row's input box before setting its text, photo() opens a
 * row's picture choice and takes a picture, and sign() draws one stroke and submits the pad.
 * read() and photo() index the RecyclerView's laid-out children with getChildAt, so the rows they
 * use must be laid out on the h1000dp screen. Each helper looks its views up again on every call.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.workorders.UserSignActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 抄表 through 更多: a house's meters read with photos and a signature, kept on the phone, uploaded, then shown read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MeterReadingTest {

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Taps, then lets the screen and the stand-in answer (a shorter wait than Device.run's). */
    private static void tap(Device device, String idOrText) throws Exception {
        device.tap(idOrText);
        device.settle(300);
    }

    /** The reading typed into a meter's row as the user does: the tap marks the row, the box takes focus. */
    private static void read(Device device, int row, String degree) {
        RecyclerView list = (RecyclerView) device.find("mRecyclerView");
        EditText box = list.getChildAt(row).findViewById(R.id.input_degree_tv);
        // The down and up events share t as their down time and sit 50 ms apart, one tap at (5, 5)
        // inside the box.
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        box.requestFocus();
        box.setText(degree);
    }

    private static void photo(Device device, int row) throws Exception {
        RecyclerView list = (RecyclerView) device.find("mRecyclerView");
        // The button is looked up inside the given row, since every row carries one with the same
        // id.
        list.getChildAt(row).findViewById(R.id.add_new_picture).performClick();
        tap(device, "拍照");
        // The picture is taken only after 拍照 has been chosen in the dialog the tap opened.
        device.takePicture();
    }

    private static void sign(Device device) throws Exception {
        tap(device, "sign_image");
        View pad = device.find("signature_pad");
        long t = SystemClock.uptimeMillis();
        // Down at (20, 20), a move to (80, 60), up at (140, 40) over 100 ms: one stroke, so the
        // pad holds a drawing before it is submitted.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 140, 40, 0));
        tap(device, "taldarex_user_sign_submit");
    }

    @Test
    public void aKeptHouseReadAgainAfterASyncStaysKeptWithItsNewReading() throws Exception {
        Device.freshServer();
        MoreModules.allowPhotos();
        Device device = MoreModules.open("抄表");
        device.settle(500);
        tap(device, "1单元101");
        read(device, 0, "1262.5");
        read(device, 1, "90");
        photo(device, 0);
        photo(device, 1);
        sign(device);
        tap(device, "保存");
        // One saved house leaves the upload counter at 1.
        assertEquals("1", text(device, "upload_num"));
        // the kept house now comes from the phone's storage
        tap(device, "同步");
        device.settle(500);
        tap(device, "1单元101");
        // After the sync the kept house still opens the edit screen, not the detail screen, as it
        // was never uploaded.
        assertTrue(device.describe(), device.current() instanceof MeterReadingEditActivity);
        tap(device, "重新抄表");
        // Only row 0 is read again, then the signature is redrawn before saving.
        read(device, 0, "1270");
        sign(device);
        tap(device, "保存");
        assertTrue(device.describe(), device.current() instanceof MeterReadingManagerActivity);
        // Still 1 after saving the house again: it is counted once, not twice.
        assertEquals("1", text(device, "upload_num"));
        tap(device, "上传");
        device.settle(500);
        JsonArray readings = Device.server().store.array("meterReadings");
        // A single upload record for the house, and its first meter carries the later reading
        // 1270, not 1262.5.
        assertEquals(1, readings.size());
        JsonObject meter = readings.get(0).getAsJsonObject().getAsJsonArray("meters").get(0).getAsJsonObject();
        assertEquals("1270", meter.get("curdegree").getAsString());
    }

    @Test
    public void aHouseIsReadKeptOnThePhoneThenUploaded() throws Exception {
        Device.freshServer();
        MoreModules.allowPhotos();
        Device device = MoreModules.open("抄表");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof MeterReadingManagerActivity);
        MoreModules.assertShows(device, "1栋", "1层", "1单元101", "1单元102");
        assertEquals("1", text(device, "totalNum_tv"));
        // The counters start at 1 and 0; alreadyNum_tv becomes 1 after the upload below.
        assertEquals("0", text(device, "alreadyNum_tv"));
        tap(device, "上传");
        // Nothing is kept yet, so 上传 only toasts.
        assertEquals("没有待上传的抄表数据", ShadowToast.getTextOfLatestToast());
        // a house without meters
        tap(device, "1单元102");
        MoreModules.assertShows(device, "该房间没有表计");
        // Leaves the empty house's screen and settles before the next house is tapped.
        device.current().onBackPressed();
        device.settle(300);
        tap(device, "1单元101");
        assertTrue(device.describe(), device.current() instanceof MeterReadingEditActivity);
        MoreModules.assertShows(device, "阳光花园1栋1单元101", "王先生", "DB-0101", "电表", "1250.5", "SB-0101", "水表");
        tap(device, "保存");
        // Saving is checked in order: first a reading for every meter, and, further down, a
        // signature once readings and photos are in.
        assertEquals("每个抄表都要填写抄表数", ShadowToast.getTextOfLatestToast());
        read(device, 0, "1262.5");
        read(device, 1, "90");
        photo(device, 0);
        photo(device, 1);
        tap(device, "保存");
        assertEquals("请签字再保存", ShadowToast.getTextOfLatestToast());
        tap(device, "sign_image");
        assertTrue(device.describe(), device.current() instanceof UserSignActivity);
        View pad = device.find("signature_pad");
        // The stroke is drawn here rather than through sign(), so UserSignActivity can be asserted
        // before drawing.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 140, 40, 0));
        tap(device, "taldarex_user_sign_submit");
        tap(device, "保存");
        assertTrue(device.describe(), device.current() instanceof MeterReadingManagerActivity);
        assertEquals("1", text(device, "upload_num"));
        // The save only kept the readings on the phone; the server has none until 上传.
        assertEquals(0, Device.server().store.array("meterReadings").size());
        tap(device, "上传");
        device.settle(500);
        JsonArray readings = Device.server().store.array("meterReadings");
        assertEquals(1, readings.size());
        JsonObject meter = readings.get(0).getAsJsonObject().getAsJsonArray("meters").get(0).getAsJsonObject();
        assertEquals("EM001", meter.get("pk_degreeid").getAsString());
        assertEquals("1262.5", meter.get("curdegree").getAsString());
        // The upload also sets the water meter's predegree on the server to its new reading 90.
        assertEquals("90", Device.server().store.find("energyMeters", "pk_degreeid", "EM002").get("predegree").getAsString());
        assertEquals("0", text(device, "upload_num"));
        // The upload empties the pending counter and counts the house as done.
        assertEquals("1", text(device, "alreadyNum_tv"));
        // an uploaded house opens its detail
        tap(device, "1单元101");
        assertTrue(device.describe(), device.current() instanceof MeterReadingDetailActivity);
        // The detail shows the electric meter's earlier 1250.5 next to the new 1262.5, and the
        // water meter's 90.
        MoreModules.assertShows(device, "DB-0101", "1250.5", "1262.5", "90");
    }
}
