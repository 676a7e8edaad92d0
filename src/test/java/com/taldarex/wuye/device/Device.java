package com.taldarex.wuye.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.taldarex.wuye.widget.NotScrollViewPager;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part of a run: starts the app the way its launcher does (the manifest's launcher activity,
 * through the real Application), follows the activities it starts and finishes, and carries out user steps.
 * Steps, one a line: {@code tap ID-OR-TEXT} (or {@code ID#N}, the n-th shown), {@code type ID TEXT}, {@code enter ID}, {@code sign ID}, {@code photo},
 * {@code back}, {@code wait MS}, {@code shot FILE.png}. After each step it prints the current activity and the texts on screen (popup and dialog first).
 */
public class Device {
    public static final int SERVER_PORT = 18080;
    private static StubServer server;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The services the app starts, run as a phone runs them (the start command; tests run their own): null while not. */
    Map<String, ServiceController<? extends Service>> services;

    /** A server stand-in on loopback (base_url points at it), freshly seeded: each test starts from the seed. */
    public static synchronized StubServer freshServer() throws Exception {
        stopServer();
        server = StubServer.start(SERVER_PORT);
        return server;
    }

    /** Takes the server away, as when the network or the server is down. */
    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static synchronized StubServer server() throws Exception {
        return server == null ? freshServer() : server;
    }

    /** The device of the last launch: its screens still open close (pause, stop, destroy) when the next launch starts. */
    private static Device last;

    public Device launch() throws Exception {
        while (last != null && !last.stack.isEmpty()) {
            try {
                last.stack.remove(last.stack.size() - 1).close(); // top first, each unregisters itself as it goes
            } catch (IllegalArgumentException e) {
                if (e.getMessage() == null || !e.getMessage().startsWith("Receiver not registered")) {
                    throw e;
                }
                // its receivers went with the earlier run's context: the observers before them are gone
            }
        }
        last = this;
        server();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent);
        settle(1500);
        return this;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (!cls.isInstance(stack.get(i).get())) continue;
                // as Android does: the screens above it close, and it takes the intent
                stack.get(stack.size() - 1).pause();
                stack.get(i).restart().newIntent(intent).resume();
                while (stack.size() > i + 1) stack.remove(stack.size() - 1).stop().destroy();
                return;
            }
        }
        // as Android does: the screen below is paused, the new one comes up, then the one below is stopped
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        for (View v : walk(current().getWindow().getDecorView(), v -> v instanceof SurfaceView)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) { // as the host does when a screen shows: created and sized
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBX_8888, v.getWidth(), v.getHeight());
            }
        }
        if (below != null) below.stop();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets real time pass while the main looper runs: network answers and delayed posts arrive, and each frame's scrolls go on (a drawer's or pager's slide). */
    public void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            for (View root : roots()) walk(root, v -> true).forEach(View::computeScroll);
            follow();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    @SuppressWarnings("unchecked")
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // an outside app's intent (dialler, browser...): nothing of ours to show
            }
            open(next);
        }
        boolean started = false;
        while (services != null && (next = shadowOf(app).getNextStartedService()) != null) {
            String name = next.getComponent().getClassName();
            if (!services.containsKey(name)) services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), next).create());
            services.get(name).withIntent(next).startCommand(0, 1);
            started = true;
        }
        String[] at = System.getProperty("baidu.location", "").split(",");
        if (started && at.length == 2) { // the phone's GPS has the fix the Baidu stand-in reports, for the services that ask
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(at[0].trim()));
            fix.setLongitude(Double.parseDouble(at[1].trim()));
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix);
        }
        while (services != null && (next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> stopped = services.remove(next.getComponent().getClassName());
            if (stopped != null) stopped.destroy();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                ActivityController<? extends Activity> c = stack.remove(i);
                boolean top = i == stack.size();
                if (top && !a.isDestroyed()) {
                    c.pause();
                }
                if (top && i > 0) {
                    // as Android does: the one below restarts (restart() runs onStart too), takes the result, resumes
                    stack.get(i - 1).restart();
                    giveResult(a, stack.get(i - 1).get());
                    stack.get(i - 1).resume();
                }
                if (!a.isDestroyed()) {
                    c.stop().destroy(); // a screen below the top was stopped already: stop() passes over it
                }
            }
        }
    }

    /** As Android does: a screen started for a result hands its result to the one below when it finishes. */
    private static void giveResult(Activity finished, Activity below) {
        try {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            if (e.getMessage() == null || !e.getMessage().startsWith("No intent matches")) {
                throw e;
            }
            // started with startActivity: nothing to hand back
        }
    }

    public void run(String step) throws Exception {
        String[] p = step.trim().split("\\s+", 3);
        switch (p[0]) {
            case "tap": tap(step.trim().substring(4).trim()); break;
            case "type": type(p[1], p.length > 2 ? p[2] : ""); break;
            case "code": type(p[1], server().store.authCode(p[2])); break; // the code last sent to the phone, copied from its SMS
            case "enter": enter(p[1]); break;
            case "sign": sign(p[1]); break;
            case "photo": takePicture(); break;
            case "back": back(); break;
            case "wait": settle(Long.parseLong(p[1])); return;
            case "shot": shot(p[1]); return;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        settle(800);
    }

    public View find(String idOrText) {
        View v = lookUp(idOrText);
        int at = idOrText.lastIndexOf('@');
        if (v == null && at <= 0) {
            v = scrollTo(idOrText); // ID@TEXT scrolls to TEXT below, not a pager past it
        }
        if (v == null && at > 0) {
            String text = idOrText.substring(at + 1).split("#(?=\\d+$)")[0]; // ID@TEXT#N: the n-th ID there
            v = inRowOf(find(text), idOrText.substring(0, at) + idOrText.substring(at + 1 + text.length()));
        }
        if (v == null) {
            throw new AssertionError("no view '" + idOrText + "' on " + describe());
        }
        return v;
    }

    /** {@code ID@TEXT}: the view of the key in the nearest container that shows the text (a list row, a part of a form), after the text first. */
    private View inRowOf(View shown, String key) {
        View v = find(shown, key);
        for (View c = shown; v == null && c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup g = (ViewGroup) c.getParent();
            v = key.equals(idName(g)) ? g : null; // the part that holds TEXT is itself the one named
            for (int i = 1; v == null && i <= g.getChildCount(); i++) {
                v = find(g.getChildAt((g.indexOfChild(c) + i) % g.getChildCount()), key);
            }
        }
        return v;
    }

    private View lookUp(String idOrText) {
        for (View root : roots()) {
            View v = find(root, idOrText);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** As a person scrolls and swipes: each list on screen is moved row by row, each pager that takes swipes page by page, until the key shows in it. */
    private View scrollTo(String key) {
        List<View> lists = new ArrayList<>();
        for (View root : roots()) {
            lists.addAll(walk(root, v -> (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) || v instanceof AbsListView
                    || (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null && !(v instanceof NotScrollViewPager))));
        }
        for (View view : lists) {
            ViewGroup list = (ViewGroup) view;
            int rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                    : list instanceof ViewPager ? ((ViewPager) list).getAdapter().getCount() : ((AbsListView) list).getCount();
            for (int i = 0; i < rows; i++) {
                if (list instanceof RecyclerView) {
                    ((RecyclerView) list).scrollToPosition(i);
                } else if (list instanceof ViewPager) {
                    ((ViewPager) list).setCurrentItem(i, false);
                } else {
                    ((AbsListView) list).setSelection(i);
                }
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                View v = find(list, key);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The views shown under v, in screen order, that pass the test: a hidden view's and a pager's page not shown are left out. */
    private static List<View> walk(View v, Predicate<View> test) {
        List<View> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (test.test(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (!(v instanceof ViewPager) || (c.getLeft() < v.getScrollX() + v.getWidth() && c.getRight() > v.getScrollX())) {
                out.addAll(walk(c, test));
            }
        }
        return out;
    }

    /** The view of the key under v; {@code KEY#N} the n-th of them. */
    private View find(View v, String key) {
        String[] k = key.split("#(?=\\d+$)");
        List<View> all = walk(v, c -> (c.getId() != View.NO_ID && k[0].equals(idName(c)))
                || (c instanceof TextView && (k[0].contentEquals(((TextView) c).getText()) || span(c, k[0]) != null)));
        int n = k.length > 1 ? Integer.parseInt(k[1]) : 1;
        return all.size() >= n ? all.get(n - 1) : null;
    }

    /** The link of a text view whose linked words are the key. */
    private static ClickableSpan span(View v, String key) {
        CharSequence t = ((TextView) v).getText();
        if (t instanceof Spanned) {
            Spanned s = (Spanned) t;
            for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (key.contentEquals(s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)))) {
                    return c;
                }
            }
        }
        return null;
    }

    public void tap(String idOrText) {
        if (lookUp(idOrText) == null && tapMarker(idOrText)) {
            return;
        }
        View v = find(idOrText);
        View top = roots().get(0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (v.getRootView() != top.getRootView() && (popup == null || top != popup.getContentView() || popup.isFocusable())) {
            throw new AssertionError("'" + idOrText + "' is under the showing dialog or popup, out of a hand's reach, on " + describe());
        }
        if (v instanceof TextView && span(v, idOrText) != null) {
            span(v, idOrText).onClick(v);
            return;
        }
        // as Android delivers a touch: the first view from the hit one upwards that takes clicks; a list row with none goes to the list
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners() || c.isClickable()) {
                if (!c.isEnabled()) {
                    System.out.println("'" + idOrText + "' is disabled: the tap does nothing");
                    return;
                }
                c.performClick();
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        v.performClick();
    }

    /** A tap on a map's marker by a text its info carries (a person's name, a bill's or report's code): the map hands the marker to its click listener. */
    private boolean tapMarker(String text) {
        for (View root : roots()) for (View map : walk(root, v -> v instanceof MapView)) {
            for (Overlay o : ((MapView) map).getMap().getOverlays()) {
                Object info = o.getExtraInfo() == null ? null : o.getExtraInfo().get("info");
                for (Field f : info == null ? new Field[0] : info.getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    try {
                        if (o instanceof Marker && text.equals(f.get(info))) {
                            ((MapView) map).getMap().clickMarker((Marker) o);
                            return true;
                        }
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return false;
    }

    /** The camera's part: the current screen asked for a picture into a file; the camera writes one and answers OK. */
    public void takePicture() throws Exception {
        Activity screen = current();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) throw new AssertionError("no picture asked for: " + asked.intent);
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        settle(500);
    }

    /** As typing does: a touch on the field gives it focus, the text goes in, then the field is left. */
    public void type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText) || !v.isEnabled() || !v.isFocusable() || ((EditText) v).getKeyListener() == null) {
            throw new AssertionError("'" + id + "' takes no typing (disabled or not editable) on " + describe());
        }
        EditText field = (EditText) v;
        touch(field, new int[][] {{1, 1}, {1, 1}});
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    /**
     * The keyboard's Enter on a field: its editor action, which goes on as an Enter key when nothing takes it
     * (the key reaches only a window that has focus, as the top screen's has while the keyboard shows).
     */
    public void enter(String id) {
        EditText field = (EditText) find(id);
        field.requestFocus();
        stack.get(stack.size() - 1).windowFocusChanged(true);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    /** A hand's Back: the key goes down and up through the top window (a showing dialog or focusable popup, else the screen), its own key handling first; untaken, it is onBackPressed, as Android does. */
    public void back() {
        long t = SystemClock.uptimeMillis();
        View top = roots().get(0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && top == popup.getContentView() && !popup.isFocusable()) {
            top = roots().get(1);
        }
        top = top.getRootView() == current().getWindow().getDecorView() ? null : top.getRootView();
        for (KeyEvent key : new KeyEvent[] {new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0), new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0)}) {
            if (top == null) current().dispatchKeyEvent(key); else top.dispatchKeyEvent(key);
        }
    }

    /** A stroke drawn by a finger on a signature view. */
    public void sign(String id) {
        touch(find(id), new int[][] {{20, 20}, {80, 60}, {140, 40}});
    }

    /** A finger put down at the first point, moved through the others and lifted at the last. */
    private static void touch(View v, int[][] points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, action, points[i][0], points[i][1], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        // the dialogs of the screen on top, the latest first; a lower screen's dialogs are under it
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            Activity owner = owner(d);
            if (d.isShowing() && (owner == null || owner == current()) && !roots.contains(d.getWindow().getDecorView())) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** The screen a dialog belongs to (a destroyed one's dialogs went with its window), or null for none. */
    private static Activity owner(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The current activity, the texts on screen (dialog first) and the latest toast. */
    public String describe() {
        StringBuilder b = new StringBuilder(current() == null ? "(no activity)" : current().getClass().getName());
        b.append(" |");
        for (View root : roots()) {
            texts(root, b);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            b.append(" | toast: ").append(toast);
        }
        return b.toString();
    }

    /** The texts shown under v: a hidden view's and a pager's page not shown are left out, as taps leave them. */
    private static void texts(View v, StringBuilder b) {
        for (View t : walk(v, c -> c instanceof TextView && ((TextView) c).getText().length() > 0)) {
            b.append(" [").append(((TextView) t).getText()).append(']');
        }
    }

    public void shot(String file) throws Exception {
        for (View r : roots()) r.getRootView().jumpDrawablesToCurrentState(); // a state's drawable transition (a check box's tick) starts only when first drawn: show its end, as the screen does by now
        View root = current().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // the top dialog or popup over it, where its window puts it
        View top = roots().get(0).getRootView();
        if (top != root && top.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) top.getLayoutParams();
            top.measure(spec(lp.width, 720), spec(lp.height, 1280));
            Rect at = new Rect();
            Gravity.apply(lp.gravity, top.getMeasuredWidth(), top.getMeasuredHeight(), new Rect(0, 0, 720, 1280), lp.x, lp.y, at);
            top.layout(0, 0, at.width(), at.height());
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            canvas.translate(at.left, at.top);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int spec(int size, int screen) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}
