/*
 * Exercises the 学习 tab against a server reset before each test. start() signs in and taps the
 * learn tab, so every test begins there. on() asserts the type of the screen in front. page()
 * returns the HTML that the detail WebView last loaded with a base URL. last() returns the newest
 * record of a kind from the server's learn store, so tests can check what each action sent. Each
 * test taps through by visible text or view id, then checks the screen, the toast and the store.
 */
package com.taldarex.wuye.V2.learn;

import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.activity.ConsultDetailActivity;
import com.taldarex.wuye.V2.learn.activity.CourseDetailImageTextActivity;
import com.taldarex.wuye.V2.learn.activity.CourseGoodDetailActivity;
import com.taldarex.wuye.V2.learn.activity.QuestionDetailActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.taldarex.wuye.device.MoreModules.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 学习 tab: a course opened, read and commented on, a consultation read, a question answered. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.signedIn();
        device.run("tap main_learn_layout");
    }

    private void on(Class<?> screen) {
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    /**
     * Takes the last element of the array stored under kind, so records are expected to be
     * appended; on an empty array get(-1) throws rather than returning null.
     */
    private static JsonObject last(String kind) throws Exception {
        JsonElement all = Device.server().store.object("learn").get(kind);
        return all.getAsJsonArray().get(all.getAsJsonArray().size() - 1).getAsJsonObject();
    }

    /**
     * Reads the data string passed to loadDataWithBaseURL rather than a loaded URL, so checks run
     * on the HTML the screen built.
     */
    private String page() {
        return shadowOf((WebView) device.current().findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aCourseIsReadCommentedAndCollected() throws Exception {
        device.run("tap 课程");
        device.run("tap 电梯日常维保要点");
        on(CourseGoodDetailActivity.class);
        assertShows(device, "电梯日常维保要点", "讲得很实用", "收藏");
        device.run("tap 查看图文");
        on(CourseDetailImageTextActivity.class);
        assertTrue(page(), page().contains("曳引机"));
        // Goes back to the course screen, where the comment and collect controls were asserted.
        device.run("tap taldarex_back");

        device.run("tap 写评论");
        device.run("type learn_input 制动器那段很清楚");
        device.run("tap 发送");
        assertShows(device, "制动器那段很清楚");
        // The stored comment must point at course C1, the course opened above.
        assertEquals("C1", last("courseComments").get("courseId").getAsString());
        device.run("tap 收藏");
        assertShows(device, "已收藏");
        // A collection record carries a type and a refId, so collecting this course stores course
        // and C1.
        JsonObject collected = last("collections");
        assertEquals("course", collected.get("type").getAsString());
        assertEquals("C1", collected.get("refId").getAsString());
    }

    @Test
    public void aConsultationIsReadAndCounted() throws Exception {
        device.run("tap 冬季设备防冻提醒");
        on(ConsultDetailActivity.class);
        assertShows(device, "冬季设备防冻提醒");
        assertTrue(page(), page().contains("保温包扎"));
        // Reads the first consult's view count from the store after the consult was opened; the
        // expected value is exact, so a change to the seed data or to the counting changes it.
        assertEquals(357, Device.server().store.object("learn").getAsJsonArray("consults").get(0).getAsJsonObject()
                .get("views").getAsInt());
    }

    @Test
    public void aQuestionIsAnsweredAndItsAskerTold() throws Exception {
        device.run("tap 问答");
        device.run("tap 水泵异响一般是什么原因？");
        on(QuestionDetailActivity.class);
        device.run("tap 我来回答");
        // Sending with nothing typed must be refused with the empty-answer toast before a real
        // answer is tried.
        device.run("tap 发送");
        assertEquals("回答内容不能为空", ShadowToast.getTextOfLatestToast());
        device.run("tap 我来回答");
        device.run("type learn_input 多半是轴承缺油");
        device.run("tap 发送");
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());
        assertShows(device, "多半是轴承缺油");
        assertEquals("Q2", last("answers").get("issueId").getAsString());
        // Answering also stores a message for the question's asker that is linked to the same
        // question.
        JsonObject told = last("messages");
        assertEquals("13800000002", told.get("learner").getAsString());
        assertEquals("Q2", told.get("issueId").getAsString());
    }
}
