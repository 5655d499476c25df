/*
 * Response that extends BaseResp with an image URL and a remark, each with a getter and setter.
 */
package com.veldera.hiring.beans;

public class AdvertisementLatestImgUrlResp extends BaseResp {
    private String imgUrl;
    private String remark;

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
