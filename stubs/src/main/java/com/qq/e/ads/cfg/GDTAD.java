package com.qq.e.ads.cfg;

/** Stand-in for the GDT ad SDK's marker class (the host only names it, to see that GDT is there). */
public final class GDTAD {
    private GDTAD() {
    }
}
