package com.milavex.erp.feature.home;

public final class R {
    private R() {
    }
}
