package cn.ellazo.gjhealth.cstore.utils.imageutils;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An image for the preview screen, by URL or file path.
 */
public class GPreviewImageBean implements IThumbViewInfo {

    private final String url;

    public GPreviewImageBean(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * One bean per URL, in order.
     */
    public static List<GPreviewImageBean> getData(List<String> urls) {
        List<GPreviewImageBean> list = new ArrayList<>();
        for (String url : urls) {
            list.add(new GPreviewImageBean(url));
        }
        return list;
    }
}
