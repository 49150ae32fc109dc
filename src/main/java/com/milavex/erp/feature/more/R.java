package com.milavex.erp.feature.more;

public final class R {
  private R() {}
}
