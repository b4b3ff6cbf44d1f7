package com.to.base.log;

import java.io.OutputStream;

final class NullOutputStream extends OutputStream {
    @Override
    public void write(int oneByte) {
        // Eat all writes quietly.
    }
}
