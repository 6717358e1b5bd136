package app.entity;

/**
 * A distribution route (LantaTor) of a sales center.
 */
public class DistributionRouteEntity {
    private Long id;
    private String code;
    private String name;
    private Long torbeViaId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTorbeViaId(Long torbeViaId) {
        this.torbeViaId = torbeViaId;
    }
}
