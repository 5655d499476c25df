/*
 * BaseResp subclass carrying a list of IndustryItem in data, with a plain getter and setter.
 */
package com.veldera.hiring.beans;

import java.util.List;

public class IndustryListResp extends BaseResp {
    private List<IndustryItem> data;

    public List<IndustryItem> getData() {
        return this.data;
    }

    public void setData(List<IndustryItem> data) {
        this.data = data;
    }
}
