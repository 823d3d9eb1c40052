/*
 * Renders the 我的 tab. After lazy loading it wires the user line and the VIP button, subscribes to
 * RxBus event 10070 and draws from the stored user. Each 10070 post makes showUser read
 * preferences again on the main thread. The subscription is disposed when the view is destroyed.
 */
package com.weldanex.keben;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galtefen.basemoudle.base.BaseFragment;
import com.galtefen.basemoudle.base.SPContanstans;
import com.galtefen.basemoudle.loginVip.UserBean;
import com.galtefen.basemoudle.rxbus.RxBus;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.UiUtil;
import com.galtefen.basemoudle.util.UserUtil;
import com.galtefen.basemoudle.wxlogin.LoginTools;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 我的: the signed-in user (tap for the account screen) or 登录 (WeChat sign-in), and 开通VIP.
 */
public class MineFragment extends BaseFragment {
    /**
     * Bound in bindView and used from onLazyLoad onward.
     */
    TextView tv_user, tv_vip, tv_open_vip;
    /**
     * Set in onLazyLoad and null until then, which is why onDestroyView checks it.
     */
    Disposable userChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void bindView(View view) {
        tv_user = view.findViewById(R.id.tv_user);
        tv_vip = view.findViewById(R.id.tv_vip);
        tv_open_vip = view.findViewById(R.id.tv_open_vip);
    }

    @Override
    public void initParmers(Bundle arguments) {
    }

    @Override
    protected void onLazyLoad() {
        // The branch is chosen at tap time. A signed-in user gets the account screen; otherwise
        // WeChat sign-in starts, and the 10070 subscription below redraws once the stored user
        // changes.
        tv_user.setOnClickListener(v -> {
            if (UserUtil.isLogin()) {
                startActivity(new Intent(mContext, ExitLoginActivity.class));
            } else {
                LoginTools.login(mContext);
            }
        });
        tv_open_vip.setOnClickListener(v -> startActivity(new Intent(mContext, OpenVipActivity.class)));
        // observeOn keeps the redraw on the main thread whatever thread posts. The posted string
        // itself is ignored.
        userChanged = RxBus.getDefault().toObservable(10070, String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> showUser());
        // Draws the current state at once rather than waiting for a post.
        showUser();
    }

    private void showUser() {
        UserBean user = UserUtil.getUserBean();
        UiUtil.setVisible(tv_vip, UserUtil.isLogin());
        // The VIP button shows only when SP_OPEN_VIP is stored as true; by default it is hidden.
        UiUtil.setVisible(tv_open_vip, (boolean) SPUtil.get(SPContanstans.SP_OPEN_VIP, false));
        if (UserUtil.isLogin()) {
            tv_user.setText(user.getNickName());
            // The end date uses the device's time zone and locale. A lapsed end time reads 未开通VIP.
            tv_vip.setText(UserUtil.isVIP() ? "VIP会员，" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.getVipEndTime())) + "到期" : "未开通VIP");
        } else {
            // When signed out, tv_vip is hidden above, so its old text is left as it is.
            tv_user.setText("登录");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view destroyed before onLazyLoad ran.
        if (userChanged != null) {
            userChanged.dispose();
        }
    }
}
