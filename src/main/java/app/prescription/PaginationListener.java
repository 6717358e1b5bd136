package app.prescription;

/**
 * Told by a list adapter when the user scrolls near the end of the loaded rows, so that the next
 * page can be requested.
 */
public interface PaginationListener {

    /**
     * @param loadMore true when the next page should be fetched
     */
    void onLoadMore(boolean loadMore);
}
