package com.to.withdraw2.activity.main;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.UserInfoResponse;
import com.to.base.session.SessionManager;

/**
 * Stores the user the server reports and redraws the head; a failure keeps what is shown.
 */
class UserInfoCallback implements HttpCallback2<String> {

    final HeadFragment fragment;

    UserInfoCallback(HeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String data) {
        UserInfoResponse userInfo = UserInfoResponse.parse(data);
        if (userInfo != null) {
            SessionManager.getInstance().saveUserInfo(userInfo);
        }
        if (fragment.isAdded()) {
            fragment.refreshViews();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
