/*
 * Holds the image's state as independent mutable fields. Nothing here keeps them consistent, so a
 * caller may find any mix of bitmap, path and url set, with the rest null.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * An image attached to a form (chemist, site, doctor, visit, expense or mileage claim): the picked
 * bitmap or path, or the uploaded image's id and url.
 */
public class ClaimSearchFilter {
    /**
     * Boxed, so it stays null until it is set.
     */
    private Long id;
    private String image;
    /**
     * Held in memory only. The class implements neither Serializable nor Parcelable.
     */
    private Bitmap bitmap;
    private String imageData;
    private String imagePath;
    private String fileName;
    private String description;
    private String localPath;
    private String url;
    private Long meterImageId;
    /**
     * Boxed, so an unset amount reads as null rather than zero.
     */
    private Double amount;
    private String value;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImageData() {
        return imageData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getMeterImageId() {
        return meterImageId;
    }

    public void setMeterImageId(Long meterImageId) {
        this.meterImageId = meterImageId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
