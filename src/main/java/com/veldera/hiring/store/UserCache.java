/*
 * Process-wide singleton that keeps the user's MyInfoResp and the area and industry lists in
 * memory, with no persistence or thread synchronization.
 */
package com.veldera.hiring.store;

import com.veldera.hiring.beans.AreaItem;
import com.veldera.hiring.beans.IndustryItem;
import com.veldera.hiring.beans.MyInfoResp;

import java.util.ArrayList;

public class UserCache {
    private static final UserCache instance = new UserCache();
    /**
     * Stays null until setUserInfo runs.
     */
    private MyInfoResp userInfo;
    private ArrayList<AreaItem> areas;
    private ArrayList<IndustryItem> industries;

    private UserCache() {
        this.areas = new ArrayList<>();
        this.industries = new ArrayList<>();
    }

    public static UserCache getInstance() {
        return instance;
    }

    public void setUserInfo(MyInfoResp userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Stores the list reference given, which may be null, in place of the empty list from the
     * constructor.
     */
    public void setAreas(ArrayList<AreaItem> areas) {
        this.areas = areas;
    }

    public MyInfoResp getUserInfo() {
        return this.userInfo;
    }

    public void setIndustries(ArrayList<IndustryItem> industries) {
        this.industries = industries;
    }

    public ArrayList<AreaItem> getAreas() {
        return this.areas;
    }

    public ArrayList<IndustryItem> getIndustries() {
        return this.industries;
    }
}
