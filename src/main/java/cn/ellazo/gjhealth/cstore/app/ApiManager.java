/*
 * Keeps the API and web base URLs in memory and in SharedUtil storage, and keeps GHttp's base URL
 * in step with the API one. The singleton reads both saved values once when it is first made, so
 * the getters answer from memory while the setters write through to storage and memory together.
 */
package cn.ellazo.gjhealth.cstore.app;

import android.text.TextUtils;

import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.utils.SharedUtil;

/**
 * Holds the API and web base URLs and saves them; a saved API URL is the setting that GlobalEnv
 * leaves in force at start.
 */
public class ApiManager {
    private static final String KEY_BASE_URL = "api_base_url";
    private static final String KEY_WEB_URL = "api_web_url";
    private static ApiManager apiManager;
    private String baseUrl;
    private String webUrl;

    public static synchronized ApiManager getInstance() {
        if (apiManager == null) {
            apiManager = new ApiManager();
        }
        return apiManager;
    }

    private ApiManager() {
        // Reads through the application context, so BaseApp must already be constructed before the
        // first getInstance call; with nothing saved, both fields start as empty strings.
        SharedUtil shared = SharedUtil.instance(BaseApp.Companion.getContext());
        webUrl = shared.getString(KEY_WEB_URL, "");
        baseUrl = shared.getString(KEY_BASE_URL, "");
        GHttp.getInstance().setBaseUrl(baseUrl);
    }

    public boolean isSetting() {
        // Reads storage rather than the field, so it tells whether an API URL has been saved at
        // all, not what is held in memory.
        return !TextUtils.isEmpty(SharedUtil.instance(BaseApp.Companion.getContext()).getString(KEY_BASE_URL, ""));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        SharedUtil.instance(BaseApp.Companion.getContext()).saveString(KEY_BASE_URL, baseUrl);
        GHttp.getInstance().setBaseUrl(baseUrl);
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        SharedUtil.instance(BaseApp.Companion.getContext()).saveString(KEY_WEB_URL, webUrl);
    }
}
