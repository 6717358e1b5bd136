package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A product brand as kept on the device.
 */
@Entity(tableName = "product_brands")
public class Brand {
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String name;
    private Boolean commercial;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed flag, which may be null; using it directly in a condition unboxes it and
     * throws on null.
     */
    public Boolean isCommercial() {
        return commercial;
    }

    public void setCommercial(Boolean commercial) {
        this.commercial = commercial;
    }
}
