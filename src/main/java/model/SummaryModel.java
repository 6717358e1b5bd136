/*
 * Holds two text labels, each with a Double quantity; the fields are boxed and start as null, and
 * the class declares only getters.
 */
package model;

/**
 * Two labelled quantities shown in a summary row.
 */
public class SummaryModel {
    private String firstText;
    private Double firstQuantity;
    private String secondText;
    private Double secondQuantity;

    public String getFirstText() {
        return firstText;
    }

    public Double getFirstQuantity() {
        return firstQuantity;
    }

    public String getSecondText() {
        return secondText;
    }

    public Double getSecondQuantity() {
        return secondQuantity;
    }
}
