/*
 * Exercises 车辆登记 through 更多: the vehicle list, one car's visits, stale list and detail responses
 * arriving on the wrong screen, and a new registration checked in the server's store. `start`
 * opens the module against a fresh server before each test. `serverVehicle` looks a car up in the
 * store by plate, so the tests can check what was actually sent.
 */
package com.taldarex.wuye.V2.recordCar;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 车辆登记 through 更多: the registered cars, a car's visits, and a new registration. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: 更多 shows every group
public class RecordCarTest {
    /**
     * Set by `start` before each test.
     */
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.open("车辆登记");
        device.settle(800);
        // Fails early if the module's cell did not open the car list.
        assertTrue(device.describe(), device.current() instanceof RecordCarActivity);
    }

    private void assertShows(String... texts) {
        MoreModules.assertShows(device, texts);
    }

    /**
     * Linear scan of the store's "vehicles" array by `licence_plate`. It returns null when no car
     * has that plate, so callers must expect a missing car.
     */
    private JsonObject serverVehicle(String plate) throws Exception {
        for (JsonElement v : Device.server().store.array("vehicles")) {
            if (plate.equals(v.getAsJsonObject().get("licence_plate").getAsString())) return v.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aCarsVisitsShowAndANewRegistrationIsStoredAndListed() throws Exception {
        // the latest visit first
        assertTrue(device.describe(), device.describe().indexOf("粤B6F789") < device.describe().indexOf("粤B12345"));
        device.run("tap 粤B12345");
        assertTrue(device.describe(), device.current() instanceof RecordCarDetailActivity);
        // The detail shows the plate with its label, then the two visits' reasons.
        assertShows("车牌号：粤B12345", "送货", "访客");
        // a list page asked for before the tap comes back now: no visits of this car
        RecordCarManager.getInstance().getRecordCarList(0, 10);
        device.settle(500);
        // `mRecordCars` still holds the car's two visits, so the list page answer was not taken
        // into the detail.
        assertEquals(2, ((RecordCarDetailActivity) device.current()).mRecordCars.size());
        device.run("back");
        // and the visits, come back after the detail closed, are no cars of the list
        RecordCarManager.getInstance().getRecordCarDetailList(serverVehicle("粤B12345").get("pk_vehicle").getAsString());
        device.settle(500);
        // The list keeps its two cars after the late detail answer.
        assertEquals(2, ((RecordCarActivity) device.current()).mRecordCars.size());

        device.run("tap 登记");
        assertTrue(device.describe(), device.current() instanceof CreateRecordCarActivity);
        // The plate has the province character first, which the form's check requires.
        device.run("type et_input_car_license_plate 粤B88888");
        device.run("type et_input_car_brand 大众");
        device.run("type et_input_visitor_num 2");
        device.run("type et_input_description 看房");
        // Opens the start-time picker, and 确定 accepts the time it offers.
        device.run("tap ll_start_time");
        device.run("tap 确定");
        device.run("tap 提交");
        device.settle(1000);
        // The toast is read before anything else, because a later one would replace it.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.current() instanceof RecordCarActivity);
        assertShows("粤B88888", "大众");

        JsonObject stored = serverVehicle("粤B88888");
        assertNotNull(stored);
        // The new car's first visit carries the count and memo typed into the form.
        JsonObject visit = stored.getAsJsonArray("visits").get(0).getAsJsonObject();
        assertEquals("2", visit.get("num").getAsString());
        assertEquals("看房", visit.get("memo").getAsString());
        // `LocalDate.toString` gives yyyy-MM-dd, so the stored start date-time must begin with
        // today's date.
        assertTrue(visit.get("startdatetime").getAsString().startsWith(java.time.LocalDate.now().toString()));
    }

    @Test
    public void theFormChecksPlateAndTimeBeforeSending() throws Exception {
        device.run("tap 登记");
        // Submitting the empty form must stop at the plate check.
        device.run("tap 提交");
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // A plate without its leading province character fails the format check.
        device.run("type et_input_car_license_plate B12345");
        device.run("tap 提交");
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());
        device.run("type et_input_car_license_plate 粤B12345");
        device.run("tap 提交");
        // With a valid plate, the next check is the visit time.
        assertEquals("请选择来访时间", ShadowToast.getTextOfLatestToast());
        // the end time needs the start time first
        device.run("tap ll_end_time");
        assertEquals("请选择来访时间", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.current() instanceof CreateRecordCarActivity);
        // Nothing was sent by any failed submit: the existing car still has its two visits and the
        // store still holds two cars.
        JsonArray visits = serverVehicle("粤B12345").getAsJsonArray("visits");
        assertEquals(2, visits.size());
        assertEquals(2, Device.server().store.array("vehicles").size());
    }
}
