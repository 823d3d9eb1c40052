/*
 * Loads one GDT native express ad into a given container, with muted video and a download
 * confirmation policy chosen from stored flags and the phone brand. Results reach the caller's
 * OnADLoadListener through MyNativeExpressADListener, which also receives the container.
 */
package com.galtefen.basemoudle.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.PositionId;
import com.galtefen.basemoudle.base.SPContanstans;
import com.galtefen.basemoudle.util.Rom;
import com.galtefen.basemoudle.util.SPUtil;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

public class UtilAd {

    public static void showCustomAd(ViewGroup flContainer, Activity context, final OnADLoadListener listener) {
        try {
            NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), PositionId.NATIVE, new MyNativeExpressADListener(flContainer, listener));
            nativeExpressAD.setVideoOption(
                    new VideoOption.Builder()
                            .setAutoPlayPolicy(0)
                            .setAutoPlayMuted(true) // 本次拉回的视频广告，在用户看来是否有声音
                            .build());
            boolean shuiyin = (boolean) SPUtil.get(SPContanstans.SP_DIALOG_UPLOAD, false);
            int huaweicode = (int) SPUtil.get(PositionId.HUAWEI_CODE, 1);
            int vivocode = (int) SPUtil.get(PositionId.VIVO_CODE, 1);
            // Confirmation stays on if the stored upload flag is true, or on a vivo or EMUI device
            // whose stored code is not 100. With the defaults of 1, a vivo phone confirms until
            // 100 is stored, and other brands skip confirmation unless the flag is set.
            boolean confirmDownload = shuiyin || (Rom.isVivo() && vivocode != 100) || (Rom.isEmui() && huaweicode != 100);
            nativeExpressAD.setDownAPPConfirmPolicy(confirmDownload? DownAPPConfirmPolicy.Default: DownAPPConfirmPolicy.NOConfirm); //防误触
            nativeExpressAD.loadAD(1);
        } catch ( NumberFormatException e ) {
            Log.w("ContentValues", "ad size invalid.");
            Toast.makeText(context,"请输入合法的宽高数值",Toast.LENGTH_SHORT).show();
        }
    }

}
