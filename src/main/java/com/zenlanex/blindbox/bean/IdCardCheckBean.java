package com.zenlanex.blindbox.bean;

/**
 * 身份证号校验(api/user/check_idcard)的返回数据。调用方只看请求是否成功，不读其中的内容。
 */
public class IdCardCheckBean {
}
