package com.to.umeng;

public final class R {
}
