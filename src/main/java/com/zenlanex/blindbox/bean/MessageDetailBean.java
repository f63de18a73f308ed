package com.zenlanex.blindbox.bean;

/**
 * 一条公告的详情，与公告列表中的一项(NoticeBean.DataBean)是同一份数据。
 */
public class MessageDetailBean extends NoticeBean.DataBean {
}
