/*
 * Carries three strings, a title, a description and a status text, with plain accessors; every
 * field is null until assigned, and no method checks or changes the values it stores.
 */
package com.zenlanex.blindbox.bean;

public class PopupBean {

    public String description;
    public String status_text;
    public String title;


    public String getDescription() {
        return description;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
