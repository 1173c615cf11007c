/*
 * Serializable record of one picture, with public fields for image and thumbnail paths, an id and
 * a selection flag.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;
    public String imagePath;
    public String thumbnailPath;
    public boolean isSelected = false;
    public String imageId;
}
