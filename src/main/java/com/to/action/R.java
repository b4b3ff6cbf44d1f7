package com.to.action;

public final class R { }
