package app.model;

import java.util.List;

/**
 * One page of a list load handed back to a listener that serves several lists: the items, the type
 * of list they belong to (chemist, site, doctor, ...) and the user type it was loaded for.
 */
public class PagedResult {
    private int type;
    private int userType;
    private List<?> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }
}
