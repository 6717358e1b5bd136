package app.model;

/**
 * A search hit with its match score. The natural order puts the highest score first.
 */
public class ProductScore<T> implements Comparable<ProductScore<T>> {
    private final T value;
    private final double score;

    public ProductScore(T value, double score) {
        this.value = value;
        this.score = score;
    }

    public T getValue() {
        return value;
    }

    @Override
    public int compareTo(ProductScore<T> other) {
        return Double.compare(other.score, score);
    }
}
