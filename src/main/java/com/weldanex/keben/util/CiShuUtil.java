/*
 * Limits lesson plays for non-VIP users once BaseSplashActivity.isApplyQuanXian is set, keeping a
 * play count and the last-seen date in SPUtil storage. playCheck gets the count from getNum, which
 * sets it back to 1 whenever the date changes. At zero or below it offers a reward ad instead of
 * playing; otherwise it lowers the count by one and calls the listener. VIP users, and any session
 * where the flag is unset, skip both the check and the decrement.
 */
package com.weldanex.keben.util;

import androidx.fragment.app.FragmentActivity;

import com.galtefen.basemoudle.adutil.manager.RwardManager;
import com.galtefen.basemoudle.adutil.manager.listener.OnADRewardListener;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.ToastUtil;
import com.galtefen.basemoudle.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CiShuUtil {

    /**
     * Storage keys shared by getNum and the reward callback.
     */
    private static String OLD_TIME="old_time";
    private static String WATER_NUM="water_num";

    public static void playCheck(final FragmentActivity activity, OnCheckPalyListener listener) {
        if(!UserUtil.isVIP()&&BaseSplashActivity.isApplyQuanXian&&getNum()<=0) {
            final CommonDialog dialog = new CommonDialog(activity);
            dialog.setPositive("确定");
            dialog.setNegtive("取消");
            dialog.setTitle("温馨提示").setMessage("观完整激励广告后，可以额外学习3次")
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // A reward sets the count to 3, replacing the stored value. play() is
                            // not called here, so the user must start the lesson again.
                            RwardManager.showAD(activity, new OnADRewardListener() {
                                @Override
                                public void onAdReward() {
                                    ToastUtil.shortShow("学习次数增加3次");
                                    SPUtil.put(WATER_NUM, 3);
                                }
                            });

                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
        }else{
            // Each lesson opened by a counted user uses one play.
            if(!UserUtil.isVIP()&&BaseSplashActivity.isApplyQuanXian) SPUtil.put(WATER_NUM, getNum()-1);
            // Also reached by VIP users and when the flag is unset, with no count change.
            listener.play();
        }
    }



    /**
     * 获取每日的次数
     */
    private static int getNum(){

        // 10000 keeps playCheck's zero test from firing, though playCheck already short-circuits
        // before calling getNum in these two cases.
        if(UserUtil.isVIP()){
            return 10000;
        }
        if(!BaseSplashActivity.isApplyQuanXian){
            return 10000;
        }

        // Formatting to the day makes the stored date change once per calendar day in the default
        // time zone.
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String newTime=sFormat.format(new Date(System.currentTimeMillis()));
        String oldTime = (String) SPUtil.get(OLD_TIME, "");
        // The first call ever only records the date, and the count falls back to its default of 1.
        if(oldTime.equals("")){
            SPUtil.put(OLD_TIME,newTime);
        }else if(!newTime.equals(oldTime)){
            SPUtil.put(OLD_TIME,newTime);
            // A user left at 0 yesterday gets 1 on today's first call.
            SPUtil.put(WATER_NUM,1);
        }

        // The cast expects the stored value to be an Integer, as every put in this class writes
        // one.
        return (int) SPUtil.get(WATER_NUM,1);
    }


    public interface OnCheckPalyListener {
        void play();
    }


}
