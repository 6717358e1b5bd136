package app.data.entity;

/**
 * A promotion type the organization allows (sample, gift, PPM, ...), cached locally.
 */
public class AllowedPromotionType {
    private Long id;
    private String name;

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
