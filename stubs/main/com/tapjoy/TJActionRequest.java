// Stand-in for the Tapjoy SDK: a purchase or reward request (never made by this stand-in).
package com.tapjoy;

public class TJActionRequest {}
