package com.prilatec.bidmadflutter;

public final class R {

  private R() {
  }

}
