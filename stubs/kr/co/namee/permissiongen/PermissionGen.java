package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for PermissionGen (kr.co.namee.permissiongen, not served): request() asks
 * Android for the permissions not yet granted; the activity's onRequestPermissionsResult hands the answer
 * back, and the method of the activity annotated @PermissionSuccess / @PermissionFail for that request
 * code is called. Before Android 6, or when all are granted, the success method is called directly.
 */
public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            callAnnotated(activity, requestCode, true);
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // An empty grantResults, as from a cancelled request, counts as denied in this stub and
        // reaches the fail method, unlike PermissionGen, which then calls the success method.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callAnnotated(activity, requestCode, granted);
    }

    private static void callAnnotated(Object object, int requestCode, boolean granted) {
        for (Method method : object.getClass().getDeclaredMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            PermissionFail fail = method.getAnnotation(PermissionFail.class);
            if (granted ? success != null && success.requestCode() == requestCode
                    : fail != null && fail.requestCode() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(object);
                } catch (Exception e) {
                    // A failing annotated method throws here, where PermissionGen prints the stack
                    // trace and goes on.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
