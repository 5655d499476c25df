/*
 * BaseResp plus the whole favourites list, with no paging and so no totalCount.
 */
package com.veldera.hiring.beans;

import java.util.List;

/**
 * The user's favourite positions.
 */
public class FavoriteListResp extends BaseResp {
    private List<FavoriteItem> data;

    public List<FavoriteItem> getData() {
        return this.data;
    }
}
