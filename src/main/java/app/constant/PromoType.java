package app.constant;

/**
 * The ways a product can be promoted in a doctor visit; the name is the server's promotion type
 * name.
 */
public enum PromoType {
    SAMPLE,
    GIFT,
    PPM,
    JOURNAL,
    PROMO,
    OTHER;

    public String getName() {
        return name();
    }
}
