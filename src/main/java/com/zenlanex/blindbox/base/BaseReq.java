/*
 * Collects request parameters in a map and derives a signature from them: keys are sorted
 * ascending, each key is joined to its value (lists as JSON), the app secret is appended, and an
 * MD5 hex string is taken. The joined text stays in sb, where getSecret (RSA) and getEncoderStr
 * (URL encoding) read it, so a sign method must run before those. sb is never reset, so each sign
 * call appends to whatever earlier calls left.
 */
package com.zenlanex.blindbox.base;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.net.AppConfig;
import app.util2.Logger;
import app.net2.RsaUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 按键升序排序,然后拼接参数
 */
public class BaseReq {

    /**
     * A HashMap, so setting a key again overwrites it, and order comes only from the sort during
     * signing.
     */
    public Map<String, Object> map;
    public StringBuilder sb;
    public String secret;
    public String encoderStr;

    /**
     * Used only to turn List values into JSON.
     */
    public Gson gson;

    public BaseReq() {
        sb = new StringBuilder();
        map = new HashMap<>();
        gson = new Gson();
    }

    public void setKey(String key, Object value) {
        map.put(key, value);

    }

    public String getSign() {

        // Keys sort by natural String order, so {t:5, a:[1,2]} joins as "a[1,2]t5".
        Object[] key = map.keySet().toArray();
        Arrays.sort(key);//对key进行排序


        for (Object obj : key) {
            //如果键名对应的是list数组,要先转成json,然后拼接起来.如果是实际一般拼接.
            if (map.get(obj) instanceof List) {
                String json = gson.toJson(map.get(obj));//list数组转json
                sb.append(obj + json);
            } else {
                // A null value throws NullPointerException here.
                sb.append(obj + map.get(obj).toString());
            }
        }


        String str = sb.toString();//字符串拼好了
        Logger.logStep("字符串拼接==" + str);
        // The secret is added only to the local copy, so sb holds the parameters without it.
        str = str + AppConfig.APP_SECRET;
        // Hashes the GBK bytes; getSignDefaultCharset builds the same text but hashes
        // platform-default bytes through md5 and does not log.
        return md5Gbk(str);

    }

    public String getSignDefaultCharset() {


        Object[] key = map.keySet().toArray();
        Arrays.sort(key);//对key进行排序


        for (Object obj : key) {
            //如果键名对应的是list数组,要先转成json,然后拼接起来.如果是实际一般拼接.
            if (map.get(obj) instanceof List) {
                String json = gson.toJson(map.get(obj));//list数组转json
                sb.append(obj + json);
            } else {
                sb.append(obj + map.get(obj).toString());
            }
        }


        String str = sb.toString();//字符串拼好了
        str = str + AppConfig.APP_SECRET;
        return md5(str);

    }


    public String md5Gbk(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str.getBytes("GBK"));
            StringBuffer buf = new StringBuffer();
            //把散列字节数组的每个字节十六进制转换转换成字符串
            for (byte b : md.digest()) {
                // Masking with 0xff gives 0..255 and %02x prints two lowercase digits, so byte -1
                // becomes "ff", byte 5 becomes "05", and the result has 32 characters.
                buf.append(String.format("%02x", b & 0xff));
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on any failure, including a missing GBK charset.
            return null;
        }
    }

    public static String md5(String val) {

        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(val))
            return "";
        byte[] hash;

        try {
            hash = MessageDigest.getInstance("MD5").digest(val.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();

        for (byte b : hash) {
            int i = b & 0xFF;
            String hex_temp = Integer.toHexString(i);
            // toHexString drops leading zeros, so 10 gives "a" and is padded to "0a".
            if (hex_temp.length() == 1) {
                hex_temp = "0" + hex_temp;
            }
            hex.append(hex_temp);
        }

        return hex.toString();

    }

    public static String getMD5(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data.getBytes());
            byte b[] = md.digest();
            int i;
            String result = "";
            for (int offset = 0; offset < b.length; offset++) {
                // Adding 256 turns a signed byte into 0..255: -16 becomes 240 and prints "f0".
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                // 有的数小于16进制不够2位，故加0占位。
                if (i < 16) {
                    result += "0";
                }
                result += Integer.toHexString(i);
            }
            return result;
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }


    /**
     * BigInteger.toString(16) drops leading zeros, so a digest whose first byte is 0x0a yields a
     * string starting with "a" and shorter than 32 characters.
     */
    public static String getMD5String(String data) {

        String str = null;
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数

            md.update(data.getBytes());
            // BigInteger把摘要转换成十六进制字符串
            str = new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Stays null if the digest could not be computed.
        return str;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public String getString() {
        return map.toString();
    }

    public void setSecret(String encryptRsa) {
        this.secret = encryptRsa;
    }

    /**
     * Encrypts the text that getSign or getSignDefaultCharset left in sb, so one of them must run
     * first or the input is empty.
     */
    public String getSecret() {
        secret = RsaUtils.encryptRsa(sb.toString());

        return secret;
    }

    public String getSecrets() {
        return secret;
    }

    /**
     * Encodes the text in sb, so getSign or getSignDefaultCharset must run first. On failure it
     * returns the previous value.
     */
    public String getEncoderStr() {
        try {
            encoderStr = URLEncoder.encode(sb.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoderStr;
    }
}
