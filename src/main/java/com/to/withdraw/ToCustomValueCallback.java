package com.to.withdraw;

/**
 * 自定义值接口回调
 *
 */
public interface ToCustomValueCallback<T> {

    /**
     * 成功
     */
    void onCustomValueSuccess(T value);

    /**
     * 失败
     *
     * @param msg 错误信息
     */
    void onCustomValueFailed(String msg);
}
