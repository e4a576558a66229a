// Stand-in for the TakePhoto library (com.jph.takephoto): works out which runtime permissions a
// pick needs (camera for captures, storage before Android 13), asks for the missing ones, and
// resumes or fails the held call once they are answered.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permissions the app manifest does not list are never asked for, so a pick whose needed
 * permissions are all undeclared gets GRANTED at once. Results whose request code is not 2000 give
 * NOT_NEED, and a single denied entry in grantResults gives DENIED.
 */
public class PermissionManager {
    public enum TPermissionType { GRANTED, DENIED, WAIT, NOT_NEED }

    public static final int TYPE_TAKE_PHOTO_REQUEST = 2000;

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        Activity activity = contextWrap.getActivity();
        List<String> needed = new ArrayList<>();
        if (method.getName().contains("Capture")) needed.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < 33) needed.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> declared = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) declared = Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        List<String> missing = new ArrayList<>();
        for (String p : needed) {
            if (declared.contains(p) && activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        activity.requestPermissions(missing.toArray(new String[0]), TYPE_TAKE_PHOTO_REQUEST);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != TYPE_TAKE_PHOTO_REQUEST) return TPermissionType.NOT_NEED;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return TPermissionType.GRANTED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(TResult.of(new ArrayList<>()), e.toString());
            }
        } else if (type == TPermissionType.DENIED) {
            Toast.makeText(activity, "没有获得所需权限", Toast.LENGTH_SHORT).show();
            listener.takeFail(TResult.of(new ArrayList<>()), "没有获得所需权限");
        }
    }
}
