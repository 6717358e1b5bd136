package com.dalveno.generic.response;

/**
 * Data block of the NoticeBoardHasUpdate reply: whether the notice board has news.
 */
public class NoticeBoardHasUpdateResponseData {
    private Boolean hasUpdate;

    public Boolean getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(Boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}
