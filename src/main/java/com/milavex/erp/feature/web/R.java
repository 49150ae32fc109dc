package com.milavex.erp.feature.web;

public final class R {
  private R() {}
}
