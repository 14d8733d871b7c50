package com.prilatec.sdk.models;

/**
 * The value of one ad zone: VPC (per click) and VPI (per impression).
 */
public class BMAdValue {
    private final double VPC;
    private final double VPI;

    public BMAdValue(double VPC, double VPI) {
        this.VPC = VPC;
        this.VPI = VPI;
    }

    public double getVPC() {
        return VPC;
    }

    public double getVPI() {
        return VPI;
    }
}
