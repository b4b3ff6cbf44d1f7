/*
 * Declares one query telling whether the withdraw module is in use.
 */
package com.to.tosdk.withdraw;

public interface WithdrawConfig {
    boolean isUseWithdrawMoulde();
}
