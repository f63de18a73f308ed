/*
 * One page of content for a college category, where each item is either a video or a set of images
 * with copyable text.
 */
package com.zenlanex.blindbox.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商学院某分类的内容(一页)。total 是全部条数，data 是本页内容。
 */
public class CollegeListBean {

    public int total;
    public List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条内容：type 为 "video" 时是视频(video_file)，否则是图文(image_arr)；title 是可复制的文案。
     */
    public static class DataBean {

        public String title;
        public String type;
        public String video_file;
        /**
         * Gson builds this as an ArrayList, and the getter hands back that same list, not a copy.
         */
        public ArrayList<String> image_arr;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        /**
         * Only meaningful when type is "video"; image items can leave it null.
         */
        public String getVideo_file() {
            return video_file;
        }

        public ArrayList<String> getImage_arr() {
            return image_arr;
        }
    }
}
