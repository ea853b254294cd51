/*
 * Data for one picture-viewer page: itemKey is the key PictureViewerViewAdapter matches for lookup
 * and removal, and imagePath is the file decoded into the PhotoView on every adapter notification.
 */
package com.frame.abs.ui.iteration.control.util.pictureViewer;

import com.github.chrisbanes.photoview.PhotoView;

public class PictureViewerItem {
    protected String imagePath;
    protected PhotoView view;
    protected String itemKey;

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public PhotoView getView() {
        return view;
    }

    public void setView(PhotoView view) {
        this.view = view;
    }
}
