package app.model;

/**
 * A daily shift offered when routes are planned.
 */
public class IxvoTixEntity {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
