package com.to.withdraw.activity.main.head;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.SysUserInfo;
import com.to.base.session.SessionManager;

/**
 * Stores the user the server reports and redraws the head; a failure keeps what is shown.
 */
class HeadUserInfoCallback implements HttpCallback2<String> {

    final WithdrawHeadFragment fragment;

    HeadUserInfoCallback(WithdrawHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String result) {
        SysUserInfo info = SysUserInfo.parse(result);
        if (info != null) {
            SessionManager.getInstance().setUserInfo(info);
        }
        fragment.showUser();
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
