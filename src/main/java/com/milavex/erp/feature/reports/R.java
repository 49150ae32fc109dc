package com.milavex.erp.feature.reports;

public final class R {
  private R() {}
}
