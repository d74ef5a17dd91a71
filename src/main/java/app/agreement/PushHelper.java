/*
 * Sets up Umeng analytics and push for the app. preInit sets up the push agent and pre-initializes
 * the SDK. init does the full setup: it turns off SDK logging and crash capture, switches page
 * tracking to automatic, initializes the SDK, configures the push agent, registers the device for
 * push and then registers the phone makers' push channels. init does not call preInit, so callers
 * invoke the two separately. bindUser links push delivery to the signed-in user through a
 * "USER_ID" alias and removes that alias when there is no user.
 */
package app.agreement;

import android.content.Context;

import com.nortetec.redhat.data.User;
import com.nortetec.redhat.umeng.PushMessageService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import app.config.AppConfig;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper
{
    /**
     * The key, channel and secret are passed to both preInit and init, so the two calls always use
     * the same values.
     */
    public final static String APP_KEY = "YOUR_UMENG_APP_KEY";
    public final static String CHANNEL = "Umeng";
    public final static String APP_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public static void init(Context context)
    {
        UMConfigure.setLogEnabled(false);
        // With crash capture off, uncaught exceptions are not recorded by the analytics SDK.
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, APP_SECRET);

        // Runs before register so the intent service class is set before registration starts.
        configurePush(context);

        // 注册推送，回调结果不做处理
        PushAgent.getInstance(context).register(new UPushRegisterCallback()
        {
            @Override
            public void onSuccess(String deviceToken)
            {

            }

            @Override
            public void onFailure(String errCode, String errDesc)
            {

            }
        });

        registerVendors(context);
    }

    public static void preInit(Context context)
    {
        PushAgent.setup(context, APP_KEY, APP_SECRET);
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void configurePush(Context context)
    {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDisplayNotificationNumber(0);
        // Incoming push messages are handed to PushMessageService.
        pushAgent.setPushIntentServiceClass(PushMessageService.class);
    }

    /**
     * Each registrar adds one phone maker's own push channel; some take an app id and key pair,
     * while others take only the context.
     */
    public static void registerVendors(Context context)
    {
        // 华为通道
        HuaWeiRegister.register(context);
        // 小米通道
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY", false);
        // 荣耀通道
        HonorRegister.register(context);
        // 魅族通道
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        // OPPO通道
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // vivo通道
        VivoRegister.register(context);
    }

    /**
     * A null user means signed out, so the alias saved in AppConfig is deleted; otherwise the
     * user's id is added as the alias, e.g. user id 42 becomes alias "42" of type "USER_ID". The
     * delete only matches if AppConfig holds the id that was added earlier.
     */
    public static void bindUser(Context context, User user)
    {
        PushAgent pushAgent = PushAgent.getInstance(context);
        if (user == null)
        {
            pushAgent.deleteAlias(String.valueOf(AppConfig.INSTANCE.getAliasUserId()),
                    "USER_ID", (isSuccess, message) -> onDeleteAlias(isSuccess, message));
        }
        else
        {
            pushAgent.addAlias(String.valueOf(user.getUserid()),
                    "USER_ID", (isSuccess, message) -> onAddAlias(isSuccess, message));
        }
    }

    /**
     * Called with the outcome of the addAlias request made by bindUser.
     */
    public static void onAddAlias(boolean isSuccess, String message)
    {
        
    }

    public static void onDeleteAlias(boolean isSuccess, String message)
    {
        
    }
}
