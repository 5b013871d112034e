package cn.draratra.buyer.common.views.loadmore;

/**
 * A list holder that asks its handler for more items at the end of the list.
 */
public interface LoadMoreContainer {

    /**
     * Each onLoadMore call to this handler must end with loadMoreFinish.
     */
    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * Ends the running load. With hasMore false the container asks no more until it is reset.
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
