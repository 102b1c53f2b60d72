/*
 * Hosts a web fragment that shows the page described by a WebTransportModel carried in the launch
 * intent. start packs that model, together with the current user and login data, into the intent.
 * On creation the activity reads the model back, sets up user and file configuration, and passes
 * the model to the fragment declared in the layout. The back key is routed to the fragment, and
 * the back image closes the activity.
 */
package com.garlevan.comp_base;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garlevan.comp_base.bean.UserInfoManager;
import com.garlevan.comp_base.bean.WebTransportModel;
import com.garlevan.comp_base.databinding.ActivityWebBinding;
import com.pince.ut.AppCache;
import com.pince.ut.constans.FileConstants;

public class WebActivity extends BaseActivity<ActivityWebBinding,BaseVM> {
    WebTransportModel mWebTransportModel;
    private WebFragment webFragment;

    public static void start(Context context, WebTransportModel webTransportModel) {
        // The page model is read back under the same KEY_WEB_MODEL key in initInOnCreate.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(RouterConstant.Web.KEY_WEB_MODEL, webTransportModel);

        // User and login data travel with the intent next to the page model, but this class reads
        // back only the model.
        intent.putExtra(RouterConstant.Web.KEY_WEB_USER_INFO, UserInfoManager.INSTANCE.getUserInfo());
        intent.putExtra(RouterConstant.Web.KEY_WEB_LOGIN_MODEL, UserInfoManager.INSTANCE.getLoginModel());

        context.startActivity(intent);
    }

    @Override
    public int initLayoutXml() {
        // Fresco is set up here, before the layout returned below is used.
        Fresco.initialize(this);
        return R.layout.activity_web;
    }

    @Override
    public void initInOnCreate() {
        mWebTransportModel = (WebTransportModel) getIntent().getSerializableExtra(RouterConstant.Web.KEY_WEB_MODEL);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.whitee));

        UserInfoManager.INSTANCE.init();
        FileConstants.initFileConfig(AppCache.getContext());
        // The fragment comes from the inflated layout, so it must be looked up after the layout is
        // set and before the model is handed to it.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        // Show and hide requests from the fragment's toolbar are ignored.
        webFragment.setToolbarCallBack(new WebFragment.ToolbarCallBack() {
            @Override
            public void showHide(boolean show) {
            }
        });
        webFragment.setWebTransportModel(mWebTransportModel);
        binding.imgBack.setOnClickListener(v -> {
            WebActivity.this.finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and only by the web page
        return keyCode == KeyEvent.KEYCODE_BACK && keyBack();
    }

    @Override
    public void observeLiveData() {
    }



    public void setWebTitle(String title) {
        binding.tv.setText(title);
    }

    private boolean keyBack() {
        // The fragment decides whether the back key was consumed; false lets onKeyDown report the
        // key as unhandled.
        return webFragment.keyBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
