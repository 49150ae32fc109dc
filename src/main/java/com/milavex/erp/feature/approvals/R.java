package com.milavex.erp.feature.approvals;

public final class R {
    private R() {
    }
}
