package model;

/**
 * A product shown in an order's discount row.
 */
public class ProductModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
