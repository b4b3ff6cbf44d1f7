package com.torrarix.csll;

public final class Manifest {
    public static final class permission {
        /**
         * The permission name has the com.belvaren.tpxiucai prefix, not this class's package.
         */
        public static final String KW_SDK_BROADCAST = "com.belvaren.tpxiucai.permission.KW_SDK_BROADCAST";
    }
}
