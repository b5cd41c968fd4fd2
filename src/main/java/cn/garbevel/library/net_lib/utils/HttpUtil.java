/*
 * Builds query-style strings from parameter maps and derives signatures from them through
 * StringEncrypt, logging each result. Every method catches its own exceptions and returns an empty
 * string instead of throwing.
 */
package cn.garbevel.library.net_lib.utils;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.Util;

import com.garbevel.lib.common.utils.StringEncrypt;

import java.util.Map;
import java.util.Set;

public class HttpUtil {
    /**
     * key排序编码
     */
    public static String sortParam(boolean paramType, Map<String, Object> param) {
        String result;
        try {
            StringBuffer buf = new StringBuffer();
            Set<String> set = param.keySet();
            for (String key : set) {
                if (paramType) {
                    buf.append(key).append("=").append(Util.URLEncode((String) param.get(key))).append("&");
                } else {
                    buf.append(key).append("=").append(param.get(key)).append("&");
                }
            }
            if (buf.length() > 0) {
                // Drops the trailing '&'; an empty map leaves "".
                buf.deleteCharAt(buf.lastIndexOf("&"));
            }
            xLog.v("xng_net", "sort paramer:" + buf.toString());
            return buf.toString();
        } catch (Exception e) {
            xLog.v("xng_net", "sort error:" + e.toString());
        }
        result = "";
        return result;
    }

    /**
     * 针对特殊属性值进行uriEncode
     */
    public static String extParamToUri(Map<String, Object> ext) {


        if (ext != null && !ext.isEmpty()) {
            try {
                StringBuffer buf = new StringBuffer();
                Set<String> set = ext.keySet();
                for (String key : set) {
                    StringBuilder datas = new StringBuilder();
                    Object data = ext.get(key);
                    // Only String values are written; other types are skipped, and a map with none
                    // gives "".
                    if (data instanceof String) {
                        buf.append(datas.append(key).append("=").append(Util.URLEncode((String) data)).append("&"));
                    }
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.lastIndexOf("&"));
                }
                xLog.v("xng_net", "ext paramer:" + buf.toString());
                return buf.toString();
            } catch (Exception e) {
                xLog.v("xng_net", "extParam error:" + e.toString());
            }

        }
        return "";
    }

    /**
     * build param sign
     */
    public static String buildParamSign(String param, String ts) {
        String sign = "";
        try {
            // Takes characters 2-5, 8-14, 10-12 and 25-26 of ts, sixteen in all, with the middle
            // ranges overlapping. ts must be at least 27 characters, or the exception path returns
            // "".
            String keySeed = ts.substring(2, 6) + ts.substring(8, 15) + ts.substring(10, 13) + ts.substring(25, 27);

            sign = StringEncrypt.Encrypt(keySeed + param);
            xLog.v("xng_net", "sign:" + sign);
        } catch (Exception e) {
            xLog.v("xng_net", "sign error:" + e.toString());
        }

        return sign;
    }

    public static String buildAppParamSign(String param) {
        String sign = "";
        try {

            // The parameter string is transformed by simpleEncrypt before EncryptApp computes the
            // signature; a failure in either returns "".
            String new_param = StringEncrypt.simpleEncrypt(param);

            sign = StringEncrypt.EncryptApp(new_param);
            xLog.v("xng_net", "sign:" + sign);
        } catch (Exception e) {
            xLog.v("xng_net", "sign error:" + e.toString());
        }
        return sign;
    }


}
