package model;

/**
 * A selected market of a doctor (id and name) with its server id and deleted flag.
 */
public class MarketItem {
    private Long id;
    private Long serverId;
    private String name;
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
