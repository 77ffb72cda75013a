/*
 * Holds environment state for the whole process in static fields: which of four API/web URL pairs
 * ApiManager uses, a device-verification flag, the channel and the version name. init reads saved
 * values and app metadata at startup; unless ApiManager reports setting mode, it derives the model
 * from the build type through setEnvModel. setEnvModel saves the model and pushes the matching URL
 * pair to ApiManager. The getters only return the cached fields, so they give the defaults until
 * init has run.
 */
package cn.ellazo.gjhealth.cstore.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.ellazo.gjhealth.cstore.BuildConfig;
import cn.ellazo.gjhealth.cstore.constant.ApiConstant;

import com.gjhealth.library.utils.DeviceUtil;
import com.gjhealth.library.utils.SharedUtil;

public class GlobalEnv {
    public static final int ENV_DEBUG = 0;
    public static final int ENV_RELEASE = 1;
    public static final int ENV_BETA = 2;
    public static final int ENV_LOCAL = 3;
    /**
     * Stays ENV_DEBUG until init or setEnvModel changes it; init reads it back under the same
     * "mEnvModel" key that setEnvModel writes.
     */
    private static int mEnvModel = ENV_DEBUG;
    private static boolean mVerifyDevice = true;
    private static String mtaChannel = "cstore";
    private static String versionName = "";

    public static int getEnvModel() {
        return mEnvModel;
    }

    /**
     * Each of these checks compares BUILD_TYPE with a fixed string; with the shown BuildConfig
     * value "release", only isRelease returns true.
     */
    public static boolean isDebug() {
        return TextUtils.equals(BuildConfig.BUILD_TYPE, "debug");
    }

    public static boolean isRelease() {
        return TextUtils.equals(BuildConfig.BUILD_TYPE, "release");
    }

    public static boolean isBeta() {
        return TextUtils.equals(BuildConfig.BUILD_TYPE, "beta");
    }

    /**
     * The model is stored and saved before the switch, so a value outside 0–3 is still kept and
     * persisted, but it leaves ApiManager's URLs unchanged. For example, setEnvModel(3) selects
     * the local pair.
     */
    public static void setEnvModel(int envModel) {
        mEnvModel = envModel;
        SharedUtil.instance(BaseApp.Companion.getContext()).saveInt("mEnvModel", mEnvModel);
        switch (mEnvModel) {
            case ENV_DEBUG:
                ApiManager.getInstance().setBaseUrl(ApiConstant.BASETESTURL);
                ApiManager.getInstance().setWebUrl(ApiConstant.WEBTESTURL);
                break;
            case ENV_LOCAL:
                ApiManager.getInstance().setBaseUrl(ApiConstant.BASELOCALURL);
                ApiManager.getInstance().setWebUrl(ApiConstant.WEBLOCALURL);
                break;
            case ENV_RELEASE:
                ApiManager.getInstance().setBaseUrl(ApiConstant.BASEURL);
                ApiManager.getInstance().setWebUrl(ApiConstant.WEBURL);
                break;
            case ENV_BETA:
                ApiManager.getInstance().setBaseUrl(ApiConstant.BASESTAGEURL);
                ApiManager.getInstance().setWebUrl(ApiConstant.WEBSTAGEURL);
                break;
            default:
                break;
        }
    }

    /**
     * With the ApiManager setting on, only the saved model (default ENV_DEBUG) is restored and the URLs
     * are not set here. Otherwise the model follows the build type, and an unrecognised build type
     * leaves both the model and the URLs untouched.
     */
    public static void init(Application context) {
        // Defaults to true when no flag has been saved yet.
        mVerifyDevice = SharedUtil.instance(context).getBoolean("env_device_verify", true);
        mtaChannel = DeviceUtil.getAppMetaData(context, "GJ_CHANNEL");
        versionName = DeviceUtil.getVersionName(context);
        Log.v("GlobalEnv", "channel=" + mtaChannel);
        if (ApiManager.getInstance().isSetting()) {
            mEnvModel = SharedUtil.instance(context).getInt("mEnvModel", ENV_DEBUG);
        } else {
            if (isDebug()) {
                setEnvModel(ENV_DEBUG);
            } else if (isRelease()) {
                setEnvModel(ENV_RELEASE);
            } else if (isBeta()) {
                setEnvModel(ENV_BETA);
            }
        }
    }

    public static String getChannel() {
        return mtaChannel;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static boolean isVerifyDevice() {
        return mVerifyDevice;
    }

    /**
     * Updates memory and storage together, so the value survives a restart and is read back by
     * init.
     */
    public static void setVerifyDevice(Context context, boolean verify) {
        mVerifyDevice = verify;
        SharedUtil.instance(context).saveBoolean("env_device_verify", verify);
    }
}
