package com.milavex.erp.core.datastore;

public final class R {
    private R() {}
}
