/*
 * Picks and drives one attribution handler for the process. configure builds an ApiAction for mode
 * 1, or for mode 2 an SDK handler chosen by ToChannelReader from the channel, and then calls
 * init(true). The event methods and initialize forward to that handler and do nothing until one
 * exists. initialize calls init(false), which skips the permission check that may have stopped the
 * first init.
 */
package com.to.action;

import com.to.base.AppContext;
import com.to.base.common.MachineUtils;
import com.to.base.common.TLog;
import com.to.tosdk.ToChannelReader;

public final class ToActionManager {
    private AbstractAction actionHandler;

    public static ToActionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null config leaves any earlier handler in place; only modes 1 and 2 assign a handler.
     */
    public void configure(ActionConfig config) {
        TLog.d("ToSdk", "TO_ACTION", "curProcessName = " + MachineUtils.getProcessName(AppContext.getApplication()));
        if (null == config) {
            TLog.d("ToSdk", "TO_ACTION", "config为空!");
            return;
        }
        TLog.d("ToSdk", "TO_ACTION", "归因config = " + config.toString());

        String channel = config.channel;
        if (1 == config.actionType) {
            actionHandler = new ApiAction(config);
        } else if (2 == config.actionType) {
            // Channel checks run in a fixed order and the first match wins; an unmatched channel
            // builds nothing.
            if (ToChannelReader.isChannelJrtt(channel)) {
                actionHandler = new JrttAction(config);
            } else if (ToChannelReader.isChannelGdt(channel)) {
                actionHandler = new GdtAction(config);
            } else if (ToChannelReader.isChannelKshou(channel)) {
                actionHandler = new KshouAction(config);
            } else if (ToChannelReader.isChannelPdd(channel)) {
                actionHandler = new PddAction(config);
            } else {
                TLog.d("ToSdk", "TO_ACTION", "channel不合法");
            }
        }
        if (null != actionHandler) {
            actionHandler.init(true);
        }
    }

    public void onEventActive() {
        if (null != actionHandler) {
            actionHandler.onEventActive();
        }
    }

    public void onEventPurchase() {
        if (null != actionHandler) {
            actionHandler.onEventPurchase();
        }
    }

    public void onEventRegister() {
        if (null != actionHandler) {
            actionHandler.onEventRegister();
        }
    }

    public void onEventStartApp() {
        if (null != actionHandler) {
            actionHandler.onEventStartApp();
        }
    }

    private ToActionManager() { }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization runs
     * once, so the instance is created lazily and all callers share it.
     */
    private static class InstanceHolder {
        private static final ToActionManager INSTANCE = new ToActionManager();
    }

    public void initialize() {
        if (null != actionHandler) {
            actionHandler.init(false);
        }
    }
}
