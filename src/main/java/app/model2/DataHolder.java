/*
 * Plain mutable pair of a boxed count and a label; both start null and the setters accept any
 * value.
 */
package app.model2;

public class DataHolder {
    private Long count;

    private String label;

    public Long getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
