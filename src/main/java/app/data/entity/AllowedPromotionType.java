package app.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A promotion type the organization allows (sample, gift, PPM, ...), cached locally.
 */
@Entity(tableName = "allowed_promotion_types")
public class AllowedPromotionType {
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String name;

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
}
