/*
 * Keeps a running total: each addValues call adds NumberUtils.calculateValue for the fixed names
 * and the given values. extractValues separately lists each score's value in order.
 */
package app.menu;

import app.model.ProductScore;
import app.util.NumberUtils;
import java.util.ArrayList;
import java.util.List;

public class ValueAccumulator {
    private String[] names;
    private double total = 0;

    public ValueAccumulator(String[] names) {
        this.names = names;
    }

    public static <T> List<T> extractValues(List<ProductScore<T>> scores) {
        List<T> values = new ArrayList<>();
        // A null list gives an empty result list.
        if (scores != null) {
            for (ProductScore<T> score : scores) {
                values.add(score.getValue());
            }
        }
        return values;
    }

    public double getTotal() {
        return total;
    }

    public void addValues(String... values) {
        total += NumberUtils.calculateValue(names, values);
    }
}
