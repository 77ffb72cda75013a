// Stand-in for the image-preview library com.previewlibrary (not served): IThumbViewInfo, an image the preview shows.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {

    /** The image's URL or file path. */
    String getUrl();
}
