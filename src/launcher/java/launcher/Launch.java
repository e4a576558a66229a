package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * The start command's host: Robolectric stands in for the phone. It starts the app's Application
 * and an activity (the manifest's launcher, or -Dlaunch.activity with -Dlaunch.extras="k=v,..."),
 * with the replacement backend running and the app pointed at it, then replays -Dlaunch.steps
 * (";"-separated: wait:MS, tap:ID or tap:ID#N (the Nth view with that id, from 0), text:TEXT (taps the
 * view showing that text), item:ID=N (the Nth row of that list), type:ID=TEXT, back, open:CLASS?k=v&k=v
 * (starts an activity with string extras), result:PATH (answers the last request for a picture or file
 * with that file; empty: cancelled), and the others README lists). A step reaches only a view the user can
 * touch on the top screen or its own dialog. After each step it prints the toasts shown, the view tree,
 * and writes a PNG of the window to -Dlaunch.out (default target/launch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launch {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Map<String, Service> running = new java.util.HashMap<>();
    private File out;
    private int step;
    private int toasts;
    private Backend backend;

    @Test
    public void run() throws Exception {
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            out = new File(System.getProperty("launch.out", "target/launch"));
            out.mkdirs();
            Intent intent;
            String name = System.getProperty("launch.activity", "");
            if (name.isEmpty()) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            }
            for (String kv : System.getProperty("launch.extras", "").split(",")) {
                if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
            bindServices(app);
            // as the phone's player does, any track the app gives it plays, as long as its file (or -Dlaunch.media=SECONDS)
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(mediaLength(ds), 100));
            if (!"deny".equals(System.getProperty("launch.permissions"))) {
                // the user answers the app's permission requests with "allow" (-Dlaunch.permissions=deny: with "deny")
                shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                        PackageManager.GET_PERMISSIONS).requestedPermissions);
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true); // SYSTEM_ALERT_WINDOW is turned on in the phone's settings
            }
            org.robolectric.shadows.ShadowChoreographer.setPaused(true); // as on a phone, frames come with the clock (they don't move it on)
            start(intent);
            settle(1000);
            dump("start");
            for (String s : System.getProperty("launch.steps", "wait:3000").split(";")) {
                s = s.trim();
                if (s.isEmpty()) continue;
                String arg = s.contains(":") ? s.substring(s.indexOf(':') + 1) : "";
                if (stack.isEmpty() && !s.matches("(wait|open|broadcast|photo):.*")) throw fail("no screen is open for " + s + ": the app's last screen has closed");
                if (s.startsWith("wait:")) {
                    settle(Long.parseLong(arg));
                } else if (s.startsWith("tap:")) {
                    find(arg).performClick();
                } else if (s.startsWith("text:")) {
                    View v = findText(root(), arg);
                    if (v == null) throw fail("no shown view shows " + arg);
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                } else if (s.startsWith("item:")) {
                    View list = find(arg.substring(0, arg.indexOf('=')));
                    int n = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                    AdapterView<?> a = list instanceof AdapterView ? (AdapterView<?>) list : null;
                    View row = a != null ? a.getChildAt(n - a.getFirstVisiblePosition()) : ((ViewGroup) list).getChildAt(n);
                    if (row == null || !shown(row)) throw fail("row " + n + " of " + arg.substring(0, arg.indexOf('=')) + " isn't shown");
                    if (a != null) a.performItemClick(row, n, a.getItemIdAtPosition(n));
                    else row.performClick();
                } else if (s.startsWith("open:")) {
                    String[] p = arg.split("\\?", 2);
                    Intent i = new Intent().setClassName(app, p[0].startsWith(".") ? app.getPackageName() + p[0] : p[0]);
                    if (p.length > 1) for (String kv : p[1].split("&")) i.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                    start(i);
                } else if (s.startsWith("result:")) {
                    Activity top = stack.peek().get();
                    ShadowActivity.IntentForResult req = shadowOf(top).getNextStartedActivityForResult();
                    if (req == null) throw new IllegalStateException("no request for a result");
                    if (arg.isEmpty()) shadowOf(top).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
                    else shadowOf(top).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(arg))));
                } else if (s.startsWith("broadcast:")) { // broadcast:ACTION?k=v&k=v sends that broadcast (string extras) to the app's receivers
                    String[] p = arg.split("\\?", 2);
                    Intent b = new Intent(p[0]).setPackage(app.getPackageName());
                    if (p.length > 1) for (String kv : p[1].split("&")) b.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                    app.sendBroadcast(b);
                } else if (s.startsWith("done:")) { // done:k=v&k=v the top activity finishes with RESULT_OK and those string extras (a scanner's SCAN_RESULT)
                    Intent data = new Intent();
                    for (String kv : arg.split("&")) data.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                    stack.peek().get().setResult(Activity.RESULT_OK, data);
                    stack.peek().get().finish();
                } else if (s.startsWith("key:")) { // key:BACK presses that key (down, up) on the top activity, as the phone's key does
                    int code = android.view.KeyEvent.keyCodeFromString("KEYCODE_" + arg);
                    stack.peek().get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code));
                    stack.peek().get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code));
                } else if (s.startsWith("photo:")) { // photo:PATH the phone's gallery (MediaStore images) holds the picture at PATH, for the app's picker
                    final String picture = arg;
                    org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, new android.content.ContentProvider() {
                        @Override public boolean onCreate() { return true; }
                        @Override public android.database.Cursor query(Uri u, String[] p, String w, String[] a, String o) {
                            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {android.provider.MediaStore.Images.Media.DATA});
                            c.addRow(new Object[] {picture});
                            return c;
                        }
                        @Override public String getType(Uri u) { return "image/*"; }
                        @Override public Uri insert(Uri u, android.content.ContentValues v) { return null; }
                        @Override public int delete(Uri u, String w, String[] a) { return 0; }
                        @Override public int update(Uri u, android.content.ContentValues v, String w, String[] a) { return 0; }
                    });
                } else if (s.startsWith("sms:")) { // sms:ID=PHONE types into ID the code the backend last sent to PHONE
                    ((TextView) find(arg.substring(0, arg.indexOf('=')))).setText(backend.store().codes.get(arg.substring(arg.indexOf('=') + 1)));
                } else if (s.startsWith("type:")) {
                    TextView field = (TextView) find(arg.substring(0, arg.indexOf('=')));
                    field.requestFocus(); // as a finger on the field does before typing
                    field.setText(arg.substring(arg.indexOf('=') + 1));
                } else if (s.startsWith("ime:")) {
                    ((TextView) find(arg)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                } else if (s.startsWith("wheel:")) { // wheel:N=V turns the Nth shown NumberPicker (from 0) to V, one value at a time
                    List<View> wheels = new ArrayList<>();
                    collectWheels(root(), wheels);
                    int n = Integer.parseInt(arg.substring(0, arg.indexOf('='))), to = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                    if (n >= wheels.size()) throw fail("no shown wheel " + n);
                    android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.get(n);
                    if (to < wheel.getMinValue() || to > wheel.getMaxValue()) throw fail("wheel " + n + " has no value " + to);
                    // as a finger's turn does, each value passed is set with the wheel's listener told (setValue tells none)
                    java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                    turn.setAccessible(true);
                    while (wheel.getValue() != to) turn.invoke(wheel, wheel.getValue() + (to > wheel.getValue() ? 1 : -1), true);
                } else if (s.startsWith("swipe:")) { // swipe:ID=DY drags the view's middle by DY px (negative: finger moves up)
                    View v = find(arg.substring(0, arg.indexOf('=')));
                    int[] at = new int[2];
                    v.getLocationInWindow(at); // as a finger does, the touch comes through the window, so the views around it (a scroll view) take it too
                    float dy = Float.parseFloat(arg.substring(arg.indexOf('=') + 1)), x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
                    long t0 = android.os.SystemClock.uptimeMillis();
                    v = v.getRootView();
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                    for (int k = 1; k <= 10; k++) v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + k * 40, android.view.MotionEvent.ACTION_MOVE, x, y + dy * k / 10, 0));
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 440, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
                } else if (s.equals("back")) {
                    Dialog d = topDialog();
                    if (d != null) d.dismiss();
                    else if (!stack.isEmpty()) stack.peek().get().onBackPressed();
                } else {
                    throw new IllegalArgumentException("unknown step " + s);
                }
                settle(500);
                dump(s);
            }
        } finally {
            backend.stop();
        }
    }

    /** As the phone does, bindService reaches the app's service: each manifest service is created and its binder handed out. */
    private void bindServices(Application app) throws Exception {
        ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        if (services == null) return;
        for (ServiceInfo s : services) {
            Class<? extends Service> cls;
            try {
                cls = Class.forName(s.name).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                continue;
            }
            Service instance = Robolectric.buildService(cls).create().get();
            running.put(s.name, instance);
            IBinder binder = instance.onBind(new Intent(app, cls));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls), new ComponentName(app, cls), binder);
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + cls.getName() + " " + intent.getExtras());
        backend.hold(true); // as on a phone, the new screen lays out its first frame before the network answers it
        try {
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            backend.hold(false);
        }
    }

    /** How long a medium plays: -Dlaunch.media=SECONDS, else as long as the WAV file (served by the backend, or local) is. */
    private static int mediaLength(org.robolectric.shadows.util.DataSource ds) {
        String media = System.getProperty("launch.media", "");
        if (!media.isEmpty()) return Integer.parseInt(media) * 1000;
        String src = org.robolectric.util.ReflectionHelpers.getField(ds, "dataSource");
        try (java.io.InputStream in = src.startsWith("http") ? new java.net.URL(src).openStream()
                : new java.io.FileInputStream(src.startsWith("file:") ? Uri.parse(src).getPath() : src)) {
            java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(in.readNBytes(44)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            return (int) (h.getInt(40) * 1000L / h.getInt(28)); // data size / bytes per second
        } catch (java.io.IOException | RuntimeException e) {
            System.out.println("== media " + src + " unreadable (" + e + "): plays a minute");
            return 60_000;
        }
    }

    /** Lets real time pass for the network while the main looper's clock moves on; follows activity starts and finishes. */
    private void settle(long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, next); // the latest comes first
            for (Intent next : started) if (next.getComponent() != null) start(next); // screens stack in the order the app started them
            Intent command = shadowOf(app).getNextStartedService(); // as the phone does, startService reaches the running service
            if (command != null && command.getComponent() != null && running.containsKey(command.getComponent().getClassName())) {
                running.get(command.getComponent().getClassName()).onStartCommand(command, 0, 1);
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                System.out.println("== finish " + stack.peek().get().getClass().getName());
                Activity done = stack.pop().pause().stop().destroy().get();
                // as the phone does, the activity that started it for a result gets its result
                ShadowActivity.IntentForResult req = stack.isEmpty() ? null : shadowOf(stack.peek().get()).peekNextStartedActivityForResult();
                if (req != null && req.intent.getComponent() != null && req.intent.getComponent().getClassName().equals(done.getClass().getName())) {
                    shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                    shadowOf(stack.peek().get()).receiveResult(req.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().resume(); // as the phone does, the activity shown again resumes
            }
        }
    }

    /** The top screen's own window on top: its latest shown dialog, else its shown popup, else the screen. */
    private View root() {
        Dialog d = topDialog();
        if (d != null) return d.getWindow().getDecorView();
        android.widget.PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(); // a shown popup is on top
        if (pw != null && pw.isShowing() && activityOf(pw.getContentView().getContext()) == stack.peek().get()) return pw.getContentView().getRootView();
        return stack.peek().get().getWindow().getDecorView();
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && activityOf(dialogs.get(i).getContext()) == stack.peek().get()) return dialogs.get(i);
        }
        return null;
    }

    private static Activity activityOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private View find(String idName) {
        int nth = idName.contains("#") ? Integer.parseInt(idName.substring(idName.indexOf('#') + 1)) : 0;
        idName = idName.contains("#") ? idName.substring(0, idName.indexOf('#')) : idName;
        Resources r = RuntimeEnvironment.getApplication().getResources();
        int id = r.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        if (id != 0) collect(root(), id, found);
        if (found.size() <= nth) throw fail("no shown view with id " + idName + (nth > 0 ? " #" + nth : ""));
        return found.get(nth);
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id && shown(v)) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
    }

    /** A step that the user can't do: printed, and the run ends with a failure. */
    private static IllegalArgumentException fail(String message) {
        System.out.println("== step failed: " + message);
        return new IllegalArgumentException(message);
    }

    /** What a user can touch: shown (it and its parents visible), with a size, and on the window. */
    private static boolean shown(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static void collectWheels(View v, List<View> found) {
        if (v instanceof android.widget.NumberPicker && shown(v)) found.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectWheels(((ViewGroup) v).getChildAt(i), found);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && shown(v) && text.equals(((TextView) v).getText().toString().trim())) return v;
        try { // a drawn title (e.g. a tab strip's title view) that is no TextView but has getText()
            if (!(v instanceof TextView) && shown(v) && text.equals(String.valueOf(v.getClass().getMethod("getText").invoke(v)).trim())) return v;
        } catch (ReflectiveOperationException | RuntimeException e) { /* no text */ }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void dump(String label) throws Exception {
        step++;
        System.out.println("== step " + step + " [" + label + "] activity "
                + (stack.isEmpty() ? "none" : stack.peek().get().getClass().getName()));
        List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) System.out.println("toast \"" + toastText(shown.get(toasts)) + "\"");
        if (stack.isEmpty()) return;
        View root = root();
        print(root, "");
        org.robolectric.shadows.ShadowWindowManagerImpl wm = org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE));
        for (View w : wm.getViews()) { // windows the app floats over others (no activity's or dialog's decor)
            if (!(w.getRootView() instanceof com.android.internal.policy.DecorView)) print(w, "floating window: ");
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File png = new File(out, String.format("%02d.png", step));
            try (FileOutputStream f = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            System.out.println("== png " + png.getAbsolutePath());
        }
    }

    private static String toastText(android.widget.Toast t) {
        String text = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(t), "text");
        if (text == null && t.getView() != null) { // a toast with its own view: the texts it shows
            List<View> views = new ArrayList<>();
            views.add(t.getView());
            StringBuilder sb = new StringBuilder();
            while (!views.isEmpty()) {
                View v = views.remove(0);
                if (v instanceof TextView) sb.append(((TextView) v).getText());
                if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
            text = sb.toString();
        }
        return text;
    }

    private void print(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #").append(v.getId());
            }
        }
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
