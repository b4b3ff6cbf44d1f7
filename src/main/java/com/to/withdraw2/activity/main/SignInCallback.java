package com.to.withdraw2.activity.main;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.to.base.AppContext;
import com.to.base.common.ClickUtils;
import com.to.base.common.ToastUtils;
import com.to.base.network2.CardBean;
import com.to.base.network2.HttpCallback2;
import com.to.base.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in of one card day. The day's amount is added to the card balance the server reports; the
 * week is reloaded and the heads refresh the user. A refusal (e.g. signed in today) is shown.
 */
class SignInCallback implements HttpCallback2<String> {

    final CardContentFragment fragment;
    final CardBean cardBean;

    SignInCallback(CardContentFragment fragment, CardBean cardBean) {
        this.fragment = fragment;
        this.cardBean = cardBean;
    }

    @Override
    public void onSuccess(int code, String data) {
        try {
            SessionManager.getInstance().setBalance(ClickUtils.parseFloat(new JSONObject(data).optString("balance")));
        } catch (JSONException e) {
            // The balance shown is corrected by the user info reload below.
        }
        SessionManager.getInstance().saveUserInfo();
        if (fragment.isAdded()) {
            fragment.loadData();
        }

        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent("action_refresh_user_ino"));
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
