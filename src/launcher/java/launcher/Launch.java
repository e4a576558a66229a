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
 * with that file; empty: cancelled)). After each step it prints the view tree
 * and writes a PNG of the window to -Dlaunch.out (default target/launch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launch {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private File out;
    private int step;

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start(0);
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
            if (!"deny".equals(System.getProperty("launch.permissions"))) {
                // the user answers the app's permission requests with "allow" (-Dlaunch.permissions=deny: with "deny")
                shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                        PackageManager.GET_PERMISSIONS).requestedPermissions);
            }
            start(intent);
            settle(1000);
            dump("start");
            for (String s : System.getProperty("launch.steps", "wait:3000").split(";")) {
                s = s.trim();
                if (s.isEmpty()) continue;
                String arg = s.contains(":") ? s.substring(s.indexOf(':') + 1) : "";
                if (s.startsWith("wait:")) {
                    settle(Long.parseLong(arg));
                } else if (s.startsWith("tap:")) {
                    find(arg).performClick();
                } else if (s.startsWith("text:")) {
                    View v = findText(root(), arg);
                    if (v == null) throw new IllegalArgumentException("no view shows " + arg);
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                } else if (s.startsWith("item:")) {
                    View list = find(arg.substring(0, arg.indexOf('=')));
                    int n = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                    if (list instanceof AdapterView) {
                        AdapterView<?> a = (AdapterView<?>) list;
                        a.performItemClick(a.getChildAt(n - a.getFirstVisiblePosition()), n, a.getItemIdAtPosition(n));
                    } else {
                        ((ViewGroup) list).getChildAt(n).performClick();
                    }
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
                } else if (s.startsWith("type:")) {
                    ((TextView) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                } else if (s.equals("back")) {
                    Dialog d = ShadowDialog.getLatestDialog();
                    if (d != null && d.isShowing()) d.dismiss();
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
            IBinder binder = Robolectric.buildService(cls).create().get().onBind(new Intent(app, cls));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls), new ComponentName(app, cls), binder);
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + cls.getName() + " " + intent.getExtras());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Lets real time pass for the network while the main looper's clock moves on; follows activity starts and finishes. */
    private void settle(long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                System.out.println("== finish " + stack.peek().get().getClass().getName());
                stack.pop().pause().stop().destroy();
            }
        }
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return stack.peek().get().getWindow().getDecorView();
    }

    private View find(String idName) {
        int nth = idName.contains("#") ? Integer.parseInt(idName.substring(idName.indexOf('#') + 1)) : 0;
        idName = idName.contains("#") ? idName.substring(0, idName.indexOf('#')) : idName;
        Resources r = RuntimeEnvironment.getApplication().getResources();
        int id = r.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        if (id != 0) collect(root(), id, found);
        if (found.size() <= nth) throw new IllegalArgumentException("no view with id " + idName + (nth > 0 ? " #" + nth : ""));
        return found.get(nth);
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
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
        if (stack.isEmpty()) return;
        View root = root();
        print(root, "");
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
