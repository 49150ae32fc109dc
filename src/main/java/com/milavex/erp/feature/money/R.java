package com.milavex.erp.feature.money;

public final class R {
  private R() {}
}
