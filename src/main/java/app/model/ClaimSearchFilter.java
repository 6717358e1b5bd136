package app.model;

import android.graphics.Bitmap;

/**
 * An image picked or stored for a form: the picked bitmap, the image data sent to the backend
 * (image), the file it was read from (fileName, imagePath), the backend's id and URL once it is
 * uploaded, and for a chemist the credit limit entered with it.
 */
public class ClaimSearchFilter {

    private Long id;
    private Bitmap bitmap;
    private String image;
    private String fileName;
    private String imagePath;
    private String description;
    private String url;
    private Long meterImageId;
    private Double amount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image as sent to the backend: Base64 data of a new pick, or the stored image's path. */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setDescription(String description) {
        this.description = description;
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
}
