/*
 * Describes one subscriber class, its subscriber methods, and its superclass's info.
 */
package org.greenrobot.eventbus.info;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberInfo {
    SubscriberMethod[] getSubscriberMethods();
    
    SubscriberInfo getSuperSubscriberInfo();
    
    Class<?> getSubscriberClass();
}
