package cn.draratra.buyer.common.views.loadmore;

/**
 * Asked for the next page when the list reaches its end.
 */
public interface LoadMoreHandler {

    /**
     * Must lead to loadMoreFinish on the given container, or no further page is asked.
     */
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
