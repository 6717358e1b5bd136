/*
 * Serializable, so the whole list travels as one value; the setter stores the given list without
 * copying it.
 */
package model;

import app.model.Attachment;

import java.io.Serializable;
import java.util.List;

/**
 * The images taken in one camera session.
 */
public class CaptureData implements Serializable {
    private List<Attachment> images;

    public List<Attachment> getImages() {
        return images;
    }

    public void setImages(List<Attachment> images) {
        this.images = images;
    }
}
