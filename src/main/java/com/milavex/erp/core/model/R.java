package com.milavex.erp.core.model;

public final class R {
    private R() {}
}
