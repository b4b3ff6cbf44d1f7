/*
 * On success, stores the parsed app statement config in WithdrawHelper.statementConfig. Failures
 * leave it unchanged, so showAppStatementIfNeeded keeps seeing the older value.
 */
package com.to.withdraw.helper;

import com.to.base.network2.AppStatementConfig;
import com.to.base.network2.HttpCallback2;

final class StatementConfigCallback implements HttpCallback2<String> {
    @Override
    public void onSuccess(int code, String result) {
        WithdrawHelper.statementConfig = AppStatementConfig.parse(result);
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
