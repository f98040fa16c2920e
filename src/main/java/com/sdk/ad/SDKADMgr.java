/*
 * Takes game events and activity lifecycle calls and forwards role data to an SDK controller. The
 * lifecycle methods only log, except onCreate, which also keeps the activity. init reports success
 * at once. processGameEvent copies fields from SDKADGameData into a new SdkUserInfo, tags login,
 * role creation and level-up with a scene value, and passes the object to the controller from
 * CysSDKAccessActivity when the open flag is set.
 */
package com.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ck.lib.tool.CKLogMgr;
import com.cyssdkaccess.activity.CysSDKAccessActivity;
import com.sdk.ISdkController;
import com.sdk.SdkUserInfo;

public class SDKADMgr {
    /**
     * Set only by onCreate and null until then.
     */
    private Activity _m_dActivity = null;
    /**
     * Nothing in this class changes it, so it stays true and controls the updateUserInfo call in
     * processGameEvent.
     */
    private boolean _m_bisOpenQuickSDK = true;  //是否打开QuickSDK

    public boolean getIsOpenQuickSDK()
    {
        return _m_bisOpenQuickSDK;
    }

    private static SDKADMgr _m_cInstance = new SDKADMgr();
    /**
     * Returns the eagerly made instance, and builds a new one only if the field is null.
     */
    public static SDKADMgr getinstance()
    {
        if(_m_cInstance == null)
        {
            _m_cInstance = new SDKADMgr();
        }
        return _m_cInstance;
    }

    //<editor-fold  decs="Actiity生命周期">
    public void applicationOnCreate(Application application)
    {
        // Only logs; no application-level setup is done.
        CKLogMgr.getInstance().log("调用SDKADMgr ", "application OnCreate");

    }


    public void onCreate(Activity icActivity, Bundle bundle)
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onCreate");
        // Keeps the activity reference; nothing else happens on create.
        this._m_dActivity = icActivity;

    }


    public void onStart()
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onStart");
    }


    public void onRestart()
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onRestart");
    }


    public void onResume()
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onResume");
    }


    public void onPause()
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onPause");
    }


    public void onStop()
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onStop");
    }


    public void onNewIntent(Intent intent)
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onNewIntent");
    }


    public void onDestroy()
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onDestroy");
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onActivityResult");
    }


    public  void onRequestPermissionsResult(int requestCode,
                                                   String[] permissions,
                                                   int[] grantResults)
    {
        CKLogMgr.getInstance().log("调用SDKADMgr ", "onRequestPermissionsResult");
    }
    //</editor-fold>

    public void init(Activity gameActivity, final _ISDKADInitCallBack isdkadInitCallBack)
    {
        // Success is reported at once on the calling thread with no setup; a null callback is
        // ignored.
        if (isdkadInitCallBack != null)
        {
            isdkadInitCallBack.onSuc();
        }
    }

    public void processGameEvent(ECKSDKADGameEventType _adType, SDKADGameData _adData)
    {
        // A null type or null data logs an error and sends nothing.
        if (_adData == null || _adType == null)
        {
            CKLogMgr.getInstance().logError("调用SDKADMgr processGameEvent get null , return");
            return;
        }
        CKLogMgr.getInstance().log("调用SDKADMgr processGameEvent _adType=", _adType.toString());
        //上报的数据
        ISdkController sdkController = CysSDKAccessActivity.getInstance().getSdkController();
        // CampId, CareerId and Experience are not set from the game data, so they keep the
        // defaults "", "0" and "0".
        SdkUserInfo sdkUserInfo = new SdkUserInfo();
        sdkUserInfo.setIngot(_adData.getGem());    //当前元宝数,整型
        sdkUserInfo.setFactionName(_adData.getPartName());     //公会名
        sdkUserInfo.setVipLevel(_adData.getVipLevel());       //VIP等级,整型
        sdkUserInfo.setServerId(_adData.getServerId());        //服务器ID
        sdkUserInfo.setServerName(_adData.getServerName());      //服务器名
        sdkUserInfo.setPlayerId(_adData.getPlayerId());        //角色ID
        sdkUserInfo.setPlayerName(_adData.getPlayerName());      //角色名
        sdkUserInfo.setPlayerLevel(_adData.getPlayerLevel());      //角色等级,整型
        sdkUserInfo.setCoin(_adData.getSilver());           //金币
        sdkUserInfo.setRoleSex(_adData.getSex());           //角色性别,整型
        sdkUserInfo.setPayment(_adData.getRMBMoney());         //充值金额
        sdkUserInfo.setRoleCTime(_adData.getCreateRoleTime());      //角色创建时间

        // Login, role creation and level-up share one branch, where the inner switch picks the
        // scene value; for GE_UPLEVEL the data goes out with sceneValue "2".
        switch (_adType)
        {
            case GE_LOGINGAMESERVERSUC:
            case GE_CREATEROLE:
            case GE_UPLEVEL:
                switch (_adType)    //目前行为激活，也要上报下角色信息
                {
                    case GE_LOGINGAMESERVERSUC:     //登录
                        sdkUserInfo.setSceneValue("0");
                        break;
                    case GE_UPLEVEL:                //升级
                        sdkUserInfo.setSceneValue("2");
                        break;
                    case GE_CREATEROLE:            //创建角色
                        sdkUserInfo.setSceneValue("1");
                        break;
                    default:
                        break;
                }   //switch (_adType)

                // When the flag is false the role data is built but not sent.
                if(_m_bisOpenQuickSDK)
                    sdkController.updateUserInfo(sdkUserInfo);
                break;
            // Purchase and logout events build the object but send and log nothing.
            case GE_PURCHASED:
            case GE_LOGOUT:
                break;
            default:
                // Any other event type is logged as an error and nothing is sent.
                CKLogMgr.getInstance().logError("调用SDKADMgr processGameEvent switch default");
                break;
        }   //switch (_adType)
    }

}
