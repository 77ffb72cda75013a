package cn.ellazo.gjhealth.cstore.constant;

/**
 * Server addresses per environment and API paths. The production hosts are placeholders; a run
 * points the app at its server through ApiManager's saved setting.
 */
public class ApiConstant {
    public static final String BASEURL = "https://api.cstore.example.com";
    public static final String WEBURL = "https://h5.cstore.example.com";
    public static final String BASETESTURL = "https://api-test.cstore.example.com";
    public static final String WEBTESTURL = "https://h5-test.cstore.example.com";
    public static final String BASESTAGEURL = "https://api-stage.cstore.example.com";
    public static final String WEBSTAGEURL = "https://h5-stage.cstore.example.com";
    public static final String BASELOCALURL = "http://localhost:8080";
    public static final String WEBLOCALURL = "http://localhost:8081";
    /**
     * Where the web pages' cookie is set.
     */
    public static final String BASE_HOST = "https://cstore.example.com";

    public static final String getPerformanceCardData = "/digitalstore/api/performance/card";
    public static final String getBannerNew2 = "/digitalstore/api/banner/list";
    public static final String getAccountInfo = "/digitalstore/api/account/info";
}
