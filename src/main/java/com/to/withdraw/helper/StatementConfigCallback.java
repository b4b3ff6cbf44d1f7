package com.to.withdraw.helper;

import com.to.base.network2.AppStatementConfig;
import com.to.base.network2.HttpCallback2;

final class StatementConfigCallback implements HttpCallback2<String> {
    @Override
    public void onSuccess(int i, String s) {
        // Replaces the shared statement config. A failure keeps the previous value, which may
        // still be null.
        WithdrawHelper.statementConfig = AppStatementConfig.parse(s);
    }

    @Override
    public void onFailure(int i, String s) {

    }
}
