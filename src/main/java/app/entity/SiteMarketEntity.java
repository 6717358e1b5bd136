package app.entity;

/**
 * A site's market as built from a site DTO.
 */
public class SiteMarketEntity {
    private Long id;
    private Long siteId;
    private Long marketId;
    private String marketCode;
    private String marketName;

    public void setId(Long id) {
        this.id = id;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }
}
