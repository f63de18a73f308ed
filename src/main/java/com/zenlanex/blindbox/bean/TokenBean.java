package com.zenlanex.blindbox.bean;

/**
 * 登录的返回：登录用户的信息(与 UserBean 同样的键)，其中 token 是之后请求要带的凭证。
 */
public class TokenBean extends UserBean {
}
