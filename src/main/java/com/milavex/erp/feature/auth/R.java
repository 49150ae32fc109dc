package com.milavex.erp.feature.auth;

public final class R {
    private R() {
    }
}
