/*
 * Tests GlobalEnv's choice of server environment. The model is stored under the preference key
 * mEnvModel, and each model sets the API base URL in GHttp and the web URL in ApiManager.
 */
package cn.ellazo.gjhealth.cstore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import cn.ellazo.gjhealth.cstore.constant.ApiConstant;

import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.utils.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalEnvTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initFollowsTheBuildTypeUntilAUrlIsSavedThenRestoresTheSavedModel() {
        // The base URL is captured first because restoring a saved ENV_LOCAL model should leave it
        // as it was.
        String server = ApiManager.getInstance().getBaseUrl();
        SharedUtil.instance(app).saveInt("mEnvModel", GlobalEnv.ENV_LOCAL);
        GlobalEnv.init(app);
        assertEquals(GlobalEnv.ENV_LOCAL, GlobalEnv.getEnvModel());
        assertEquals(server, GHttp.getInstance().getBaseUrl());

        // With the preferences file emptied, init falls back to ENV_RELEASE and its base and web
        // URLs.
        app.getSharedPreferences("gj_shared", 0).edit().clear().commit();
        GlobalEnv.init(app);
        assertEquals(GlobalEnv.ENV_RELEASE, GlobalEnv.getEnvModel());
        assertEquals(ApiConstant.BASEURL, GHttp.getInstance().getBaseUrl());
        assertEquals(ApiConstant.WEBURL, ApiManager.getInstance().getWebUrl());
    }

    @Test
    public void setEnvModelSwitchesBothUrlsOnlyForTheFourModelsAndPersists() {
        // Rows are indexed by model number: 0 test, 1 release, 2 stage, 3 local. So
        // setEnvModel(model) is checked against urls[model].
        String[][] urls = {{ApiConstant.BASETESTURL, ApiConstant.WEBTESTURL}, {ApiConstant.BASEURL, ApiConstant.WEBURL},
                {ApiConstant.BASESTAGEURL, ApiConstant.WEBSTAGEURL}, {ApiConstant.BASELOCALURL, ApiConstant.WEBLOCALURL}};
        for (int model = 0; model < urls.length; model++) {
            GlobalEnv.setEnvModel(model);
            assertEquals(urls[model][0], GHttp.getInstance().getBaseUrl());
            assertEquals(urls[model][1], ApiManager.getInstance().getWebUrl());
            assertEquals(model, SharedUtil.instance(app).getInt("mEnvModel", -1));
        }
        // An unknown model, 9, is still persisted, but it changes no URL. The base URL stays that
        // of the last valid model, 3 (local).
        GlobalEnv.setEnvModel(9);
        assertEquals(9, SharedUtil.instance(app).getInt("mEnvModel", -1));
        assertEquals(ApiConstant.BASELOCALURL, GHttp.getInstance().getBaseUrl());

        // A fresh init reading false back shows that setVerifyDevice persists the flag.
        GlobalEnv.setVerifyDevice(app, false);
        GlobalEnv.init(app);
        assertFalse(GlobalEnv.isVerifyDevice());
    }
}
