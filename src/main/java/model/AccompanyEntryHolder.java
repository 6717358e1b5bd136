package model;

/**
 * A selected option (id and name) held by a chemist form list.
 */
public class AccompanyEntryHolder {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
