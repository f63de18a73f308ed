/*
 * Holds static settings: an image folder path built from the external storage root when the class
 * loads, the request signing key, and two mutable wx values.
 */
package app.net;

import android.os.Environment;

public class AppConfig {
    public final static String imageDir = Environment.getExternalStorageDirectory().toString() + "/blindbox/Images/";
    // 接口签名密钥,BaseReq.getSign 拼在参数串末尾
    public final static String APP_SECRET = "blindbox-app-secret";
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static String wxAppSecret = "YOUR_WX_APP_SECRET";

    static {
        String downloadDir = Environment.getExternalStorageDirectory().toString() + "/blindbox/Download/";
    }
}
