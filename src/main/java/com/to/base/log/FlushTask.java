package com.to.base.log;

import java.util.concurrent.Callable;

class FlushTask implements Callable<Void> {

    final DiskLruCache owner;

    FlushTask(DiskLruCache owner) {
        this.owner = owner;
    }

    @Override
    public Void call() {
        synchronized (owner) {
            if (owner.journalWriter == null) {
                return null;
            }

            owner.trimToSize();

            if (owner.journalRebuildRequired()) {
                owner.rebuildJournal();
                owner.redundantOpCount = 0;
            }

            return null;
        }
    }
}
