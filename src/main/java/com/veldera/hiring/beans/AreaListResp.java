/*
 * BaseResp subclass carrying a list of AreaItem in data, which stays null until set.
 */
package com.veldera.hiring.beans;

import java.util.List;

public class AreaListResp extends BaseResp {
    private List<AreaItem> data;

    public List<AreaItem> getData() {
        return this.data;
    }

    public void setData(List<AreaItem> data) {
        this.data = data;
    }
}
