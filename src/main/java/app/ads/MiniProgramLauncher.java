/*
 * Opens a WeChat mini program through the WeChat OpenSDK, reached only by reflection so the app
 * runs without that library. It creates the API object for the given app id, checks that WeChat is
 * installed, fills a launch request with user name, path and program type, and sends it. Returns
 * true once the request has been sent. A missing SDK class, method or field, or any other
 * exception, is logged and gives false.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

public class MiniProgramLauncher {
    public static boolean launchMiniProgram(Context context, String sdkAppId, String userName, String path, int miniprogramType) {
        int programType = 0;

        try {
            Class<?> iwxApiClass = Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
            Class<?> baseReqClass = Class.forName("com.tencent.mm.opensdk.modelbase.BaseReq");
            Class<?> reqClass = Class.forName("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram$Req");
            Class<?> factoryClass = Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");

            // createWXAPI is static, hence the null target.
            Object wxApi = factoryClass.getDeclaredMethod(
                "createWXAPI",
                new Class[]{Context.class, String.class}
            ).invoke(null, context, sdkAppId);

            if (wxApi != null) {
                boolean isInstalled = (Boolean)iwxApiClass.getDeclaredMethod(
                    "isWXAppInstalled",
                    (Class<?>[]) null
                ).invoke(wxApi, (Object[]) null);

                if (isInstalled) {
                    iwxApiClass.getDeclaredMethod("sendReq", baseReqClass);

                    Object req = reqClass.newInstance();

                    reqClass.getDeclaredField("userName").set(req, userName);
                    reqClass.getDeclaredField("path").set(req, path);

                    // Types outside 0..2 fall back to 0.
                    if (miniprogramType <= 2) {
                        if (miniprogramType >= 0) {
                            programType = miniprogramType;
                        }
                    }

                    reqClass.getDeclaredField("miniprogramType").setInt(req, programType);
                    iwxApiClass.getDeclaredMethod(
                        "sendReq",
                        new Class[]{baseReqClass}
                    ).invoke(wxApi, req);
                    // true means sendReq was invoked; its return value is not checked.
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("tapadn", "launch miniProgram is error, no wechat opensdk:" + e.getMessage());
        }

        // Reached when the API object is null, WeChat is not installed, or an exception was
        // caught.
        return false;
    }
}
