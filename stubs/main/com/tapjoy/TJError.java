// Stand-in for the Tapjoy SDK: a failed request (never made by this stand-in).
package com.tapjoy;

public class TJError {}
