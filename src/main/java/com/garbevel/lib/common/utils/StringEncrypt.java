/*
 * Turns strings and byte arrays into SHA-256, MD5, HMAC or Base64 text, using MessageDigest, Mac
 * and Android's Base64. Digests come back as unwrapped Base64 or as hex, and HMACs as Base64 of
 * the MAC. Most methods catch failures and return "", usually logging through xLog; EncryptApp
 * returns null instead. The HMAC methods read input as UTF-8, while Encrypt, EncryptApp and the
 * MD5 hex methods use the platform default charset, so non-ASCII input can hash differently
 * between them.
 */
package com.garbevel.lib.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import cn.garbevel.common.xlog.xLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/******************************************************************************
 * Description : 用于加密和解密
 ******************************************************************************/
public class StringEncrypt {

    private static final String TAG = "StringEncrypt";

    /**
     * Produces the SHA-256 of the input as 44 Base64 characters. str must be non-null, because
     * getBytes runs outside the try; a digest failure returns "" without logging.
     */
    public static String Encrypt(String str) {
        //1.获取String中的字符串的byte数组
        byte[] bs = str.getBytes();//平台默认字符集(set.charset)
        try {
            //2.获取SHA-256算法摘要者类型的摘要者对象
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            //3.使用指定的byte数组更新要摘要的数据
            md.update(bs);
            //4.获取摘要，返回被加密的字节数组
            bs = md.digest();
            return getBase64(bs);
        } catch (Exception e) {
        }
        return "";
    }

    //基于SHA-256的算法，返回十六进制字符串
    public static String EncryptApp(String password) {
        // Null or empty input returns null rather than a hash.
        if (password != null && password.length() > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(password.getBytes());
                byte b[] = md.digest();
                int i;
                StringBuffer buf = new StringBuffer();
                for (int offset = 0; offset < b.length; offset++) {
                    i = b[offset];
                    // Bytes are signed, so negatives are shifted into 0..255 (-1 becomes 255,
                    // printed "ff"). Values below 16 get a leading "0", so 10 prints as "0a", for
                    // 64 lowercase hex characters in all.
                    if (i < 0)
                        i += 256;
                    if (i < 16)
                        buf.append("0");
                    buf.append(Integer
                            .toHexString(i));
                }
                return buf.toString();
            } catch (Exception e) {
                xLog.e(TAG, "EncryptApp error:" + e.toString());
            }
        }
        return null;
    }

    /**
     * byte md5加密
     */
    public final static String byteMd5(byte[] key) {


        // The 16-byte MD5 digest becomes 24 Base64 characters.
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(key);
            byte[] md = mdTemp.digest();
            return Base64.encodeToString(md, Base64.NO_WRAP);
        } catch (Exception e) {
            xLog.e(TAG, "simpleLowEncrypt error:" + e.toString());
            return "";
        }

    }


    /**
     * Masking with 0xFF maps each signed byte to 0..255 before hex conversion, and single digits
     * get a leading "0", so 0x0A becomes "0a".
     */
    private static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }

    public static String decodeBase64(String str) {
        if(!TextUtils.isEmpty(str)) {
            // Builds the String with the platform default charset. Malformed Base64 makes
            // Base64.decode throw IllegalArgumentException to the caller.
            return new String(Base64.decode(str.getBytes(), Base64.NO_WRAP));
        }else{
            return "";
        }
    }

    /**
     * Encodes the UTF-8 bytes. An empty string gives empty bytes, which getBase64(byte[]) turns
     * into "", the same result as null.
     */
    public static String getBase64(String content) {
        if (null != content) {

            try {
                return getBase64(content.getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                xLog.e(TAG, "getBase64 error:" + e.toString());
            }
        }
        return "";
    }

    /**
     * Computes HMAC-SHA1 of the UTF-8 input, keyed with a fixed key string; the 20-byte MAC
     * becomes 28 Base64 characters. A null input throws inside the try and returns "" after
     * logging.
     */
    public static String hmac_sha1(String secret) {
        String key = "HMAC_KEY_PLACEHOLDER";
        String sha256_HMAC = "";
        try {
            byte[] secretByte = key.getBytes("UTF-8");
            byte[] dataBytes = secret.getBytes("UTF-8");
            SecretKeySpec secretKey = new SecretKeySpec(secretByte, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);

            byte[] doFinal = mac.doFinal(dataBytes);
            byte[] hmacData = doFinal;
            sha256_HMAC = Base64.encodeToString(hmacData, Base64.NO_WRAP);
        } catch (Exception e) {
            xLog.e(TAG, "hmac_sha1 error:" + e.toString());
        }
        return sha256_HMAC;
    }

    /**
     * Computes HMAC-SHA256, keyed with a different fixed string; the 32-byte MAC becomes 44 Base64
     * characters. Any failure returns "" without logging.
     */
    public static String sign_sha256(String secret) {
        String sha256_HMAC = "";
        String key = "SIGN_KEY_PLACEHOLDER";
        try {
            byte[] secretByte = key.getBytes("UTF-8");
            byte[] dataBytes = secret.getBytes("UTF-8");
            SecretKeySpec secretKey = new SecretKeySpec(secretByte, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKey);

            byte[] doFinal = mac.doFinal(dataBytes);
            byte[] hmacData = doFinal;
            sha256_HMAC = Base64.encodeToString(hmacData, Base64.NO_WRAP);
        } catch (Exception e) {

        }
        return sha256_HMAC;
    }

    /**
     * Produces the MD5 of the default-charset bytes as 32 uppercase hex characters.
     */
    public final static String simpleEncrypt(String key) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = key.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdTemp.update(btInput);
            // 获得密文
            byte[] md = mdTemp.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, so the sign-extended byte is shifted and then masked
                // to its high nibble. For byte 0xAB, the int 0xFFFFFFAB shifts to 0x0FFFFFFA and
                // masks to 0xA; the low nibble gives 0xB, writing "AB".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            xLog.e(TAG, "simpleEncrypt error:" + e.toString());
            return "";
        }

    }

    /**
     * Same as simpleEncrypt but with lowercase digits, writing "ab" for byte 0xAB.
     */
    public final static String simpleLowEncrypt(String key) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = key.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdTemp.update(btInput);
            // 获得密文
            byte[] md = mdTemp.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            xLog.e(TAG, "simpleLowEncrypt error:" + e.toString());
            return "";
        }

    }

    public static String getBase64(byte[] content) {
        if (null != content && content.length > 0) {
            try {
                return new String(Base64.encode(content, Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                xLog.e(TAG, "getBase64 error:" + e.toString());
            }
        }
        return "";
    }

    /**
     * Unlike the String overload, this computes HMAC-MD5: the key spec names HmacMD5, and the Mac
     * is requested with that same algorithm. The 16-byte MAC becomes 24 Base64 characters.
     */
    public static String hmac_sha1(byte[] dataBytes) {
        String key = "HMAC_KEY_PLACEHOLDER";
        String sha256_HMAC = "";
        try {
            byte[] secretByte = key.getBytes("UTF-8");
            SecretKeySpec secretKey = new SecretKeySpec(secretByte, "HmacMD5");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);

            byte[] doFinal = mac.doFinal(dataBytes);
            byte[] hmacData = doFinal;
            sha256_HMAC = Base64.encodeToString(hmacData, Base64.NO_WRAP);
        } catch (Exception e) {
            xLog.e(TAG, "hmac_sha1 error:" + e.toString());
        }
        return sha256_HMAC;
    }
}
