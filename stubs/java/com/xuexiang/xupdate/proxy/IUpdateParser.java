// Stand-in for XUpdate (com.xuexiang.xupdate.proxy.IUpdateParser): turns the update URL's reply into
// an UpdateEntity (null or no update: "no new version").
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
