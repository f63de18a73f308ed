/*
 * Holds one titled rich-text page; content is HTML, so it must be rendered as HTML rather than
 * shown as raw text.
 */
package com.zenlanex.blindbox.bean;

/**
 * 协议、规则等富文本：标题和 HTML 正文。
 */
public class UserAgreementBean {

    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
