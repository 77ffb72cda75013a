package cn.ellazo.gjhealth.cstore.module.mine.feedback;

import java.util.List;

/**
 * The page's previewImageJSBridge message: the picture urls and the one to show first.
 */
public class PreviewImagesBean {
    public List<String> previewImagesArray;
    public int previewImageSelectIndex;
}
