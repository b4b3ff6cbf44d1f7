package com.to.base.reward;

import com.to.base.session.SessionManager;

/**
 * Which one-time rewards the user has had.
 */
public class RewardManager {

    private static class SingletonHolder {
        private static final RewardManager INSTANCE = new RewardManager();
    }

    public static RewardManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Whether the new-user cash red packet was received, as the server last reported it.
     */
    public boolean isNewUserCashRewarded() {
        return SessionManager.getInstance().isFresherRewardReceived();
    }
}
