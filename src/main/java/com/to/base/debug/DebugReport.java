package com.to.base.debug;

/**
 * One section of the SDK's self-check report, headed by its title.
 */
public abstract class DebugReport {

    protected String title;

    public abstract String describe();
}
