package com.dalveno.generic.dto;

/**
 * An image of a doctor, with its image type (ObneBex).
 */
public class DoctorImageDTO extends BaseEntityDTO {
    private ObneBexDTO imageType;
    private String image;

    public ObneBexDTO getImageType() {
        return imageType;
    }

    public void setImageType(ObneBexDTO imageType) {
        this.imageType = imageType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
