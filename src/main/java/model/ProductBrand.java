package model;

/**
 * A product brand picked for a doctor visit plan.
 */
public class ProductBrand {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
