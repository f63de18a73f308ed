/*
 * Checks BaseReq's request signature and its two MD5 helpers against a reference MD5 computed in
 * the test.
 */
package com.zenlanex.blindbox.base;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class BaseReqTest {

    /**
     * Reference MD5 over the text's bytes in the given charset; %032x pads with zeros, so a digest
     * that starts with a zero byte still gives 32 hex digits.
     */
    static String md5(String text, String charset) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName(charset)));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signJoinsSortedKeysListsAsJsonAndTheSecret() throws Exception {
        BaseReq req = new BaseReq();
        req.setKey("t", "5");
        req.setKey("nickname", "小明");
        req.setKey("ids", Arrays.asList(1, 2));
        req.setKey("a", 1);

        // Keys in sorted order a, ids, nickname, t, each followed by its value, with the list
        // written as JSON; the signature is the MD5 of this text plus AppConfig.APP_SECRET over
        // GBK bytes, and the encoded copy URL-encodes the same joined text.
        String joined = "a1ids[1,2]nickname小明t5";
        assertEquals(md5(joined + AppConfig.APP_SECRET, "GBK"), req.getSign());
        // the joined text stays for the encoded copy
        assertEquals("a1ids%5B1%2C2%5Dnickname%E5%B0%8F%E6%98%8Et5", req.getEncoderStr());
    }

    @Test
    public void md5KeepsLeadingZerosAndEmptyGivesEmpty() throws Exception {
        // md5("363") starts with a zero byte
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", BaseReq.md5("363"));
        // getMD5 must agree with md5 on the same input.
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", BaseReq.getMD5("363"));
        assertEquals("", BaseReq.md5(""));
    }
}
