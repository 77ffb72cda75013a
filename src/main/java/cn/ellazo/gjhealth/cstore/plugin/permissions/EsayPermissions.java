package cn.ellazo.gjhealth.cstore.plugin.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests: {@code with(activity).permission(perms).request(callback)}. Already
 * granted permissions answer at once; otherwise the system asks and the answer comes back through
 * a headless fragment added to the activity for the request.
 */
public class EsayPermissions {

    private final Activity mActivity;
    private String[] mPermissions = new String[0];

    private EsayPermissions(Activity activity) {
        mActivity = activity;
    }

    public static EsayPermissions with(Activity activity) {
        return new EsayPermissions(activity);
    }

    public EsayPermissions permission(String[] permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Asks for the permissions not yet granted. All granted: hasPermission(all, true). Otherwise
     * hasPermission(granted, false) when some were granted, then noPermission(denied, never).
     * The activity has to be a FragmentActivity (every screen of this app is one).
     */
    public void request(OnPermission callback) {
        if (isHasPermission(mActivity, mPermissions)) {
            callback.hasPermission(new ArrayList<>(Arrays.asList(mPermissions)), true);
            return;
        }
        if (!(mActivity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("EsayPermissions needs a FragmentActivity: " + mActivity);
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mCallback = callback;
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.TAG)
                .commitNowAllowingStateLoss();
        fragment.requestPermissions(mPermissions, PermissionFragment.REQUEST_CODE);
    }

    public static boolean isHasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's details page in the system settings, where permissions are granted by hand.
     */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoPermissionSettings(Context context) {
        openPermissionSettings(context);
    }

    /**
     * Receives the system's answer for one request, hands it to the callback and removes itself.
     */
    public static class PermissionFragment extends Fragment {

        static final String TAG = "EsayPermissions";
        static final int REQUEST_CODE = 0x3E9;

        OnPermission mCallback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system without a callback: nothing is waiting for the answer.
            if (mCallback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            OnPermission callback = mCallback;
            mCallback = null;
            FragmentActivity activity = getActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null || activity == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                callback.hasPermission(granted, true);
                return;
            }
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, false);
            }
            boolean never = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                    break;
                }
            }
            callback.noPermission(denied, never);
        }
    }
}
