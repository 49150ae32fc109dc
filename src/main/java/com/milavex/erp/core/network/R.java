package com.milavex.erp.core.network;

public final class R {
    private R() {}
}
