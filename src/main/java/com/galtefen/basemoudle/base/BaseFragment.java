/*
 * Base fragment that builds its view through ordered hooks and runs a one-time lazy load once the
 * view exists and the page is visible. onCreateView inflates getLayoutId, then calls bindView,
 * initBindViewId, initParmers with the arguments and initViews before marking the view prepared.
 * Both onCreateView and setUserVisibleHint try lazyLoad, so whichever comes second triggers it.
 * onDestroyView resets both flags, so a rebuilt view loads again, and resume and pause are
 * reported to MobclickAgent.
 */
package com.galtefen.basemoudle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    protected boolean isLazyLoaded = false;
    private boolean isPrepared = false;
    public Context mContext;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindView(view);
        initBindViewId(view);
        initParmers(getArguments());
        initViews();
        // This must be set before lazyLoad, which refuses to run onLazyLoad until the view and its
        // bindings exist.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View view);
    protected void initBindViewId(View view) {

    }

    /**
     * 获取Activity、fragment传递过来的参数
     * @param arguments Bundle数据套
     */
    public abstract void initParmers(Bundle arguments);

    /**
     * 初始化View
     */
    public void initViews() { }

    /**
     * 覆写此方法并在其中进行数据的加载，它会在Fragment可见时被调用。
     */
    protected abstract void onLazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onPageVisible();
            lazyLoad();
        } else {
            onPageInVisible();
        }
    }

    /**
     * 此方法在Fragment可见可调用，之后就不能够再调用了，以免重复
     */
    private void lazyLoad() {
        // Runs only when the page is visible, prepared and not yet loaded. isLazyLoaded is set
        // after onLazyLoad returns, so a later visibility change calls stopLoad instead of loading
        // again.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            showFirstLoading();
            onLazyLoad();
            isLazyLoaded = true;
            onLazyLoadFinish();
        } else if (isLazyLoaded) {
            stopLoad();
        }
    }

    public void onPageVisible() {

    }

    public void onPageInVisible() {

    }

    /**
     * 在懒加载完毕则后给出回调
     */
    protected void onLazyLoadFinish() {

    }

    protected void showFirstLoading() {

    }

    protected void stopLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLazyLoaded = false;
        isPrepared = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mContext is set in onAttach, so these calls rely on the fragment having been attached.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    public void toast(String s){
        Toast.makeText(mContext,s,Toast.LENGTH_SHORT).show();
    }
}
