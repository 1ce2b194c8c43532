package com.jalvomex.sdk.network;

public final class R {
  private R() {
  }
}
