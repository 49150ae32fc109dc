package com.milavex.erp.core.designsystem;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int logo_a_white = 2131165196;

        public static int logo_brand = 2131165197;
    }
}
