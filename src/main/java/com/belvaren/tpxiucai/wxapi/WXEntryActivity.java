package com.belvaren.tpxiucai.wxapi;

import com.to.withdraw.activity.login.ToWXEntryActivity;

//授权结果处理activity
public class WXEntryActivity extends ToWXEntryActivity {
}
