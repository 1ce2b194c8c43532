package com.jalvomex.sdk.storage;

public final class R {
  private R() {
  }
}
