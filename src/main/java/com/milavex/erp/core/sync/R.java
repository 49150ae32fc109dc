package com.milavex.erp.core.sync;

public final class R {
    private R() {
    }
}
