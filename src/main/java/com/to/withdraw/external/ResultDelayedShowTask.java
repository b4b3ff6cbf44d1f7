/*
 * Runnable that, when run, advances the owning listener's result activity by calling its goNext.
 */
package com.to.withdraw.external;

class ResultDelayedShowTask implements Runnable {
    final ResultInterstitialListener owner;

    ResultDelayedShowTask(ResultInterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.goNext();
    }
}
