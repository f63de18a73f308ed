/*
 * Holds one page of notices: int page counters and a total on the outer object, with each notice
 * as a nested DataBean in the data list. Fields are public, and the accessors read and write them
 * directly without checks.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 公告
 */
public class NoticeBean {

    public int current_page;
    public int last_page;
    /**
     * per_page is text while current_page, last_page and total are int, so any numeric use needs
     * parsing.
     */
    public String per_page;
    public int total;
    /**
     * Null until set. getData returns the stored list itself rather than a copy, so caller edits
     * change this page.
     */
    public List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String content;
        public String createtime;
        public int id;
        /**
         * Each notice carries only a text status, with no numeric status alongside it. createtime
         * is likewise text, so sorting by it compares strings.
         */
        public String status_text;
        public String title;

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
