package com.prilatec.sdk.adapters;

/**
 * What an adapter registers for one network: its name, package key and adapter version.
 */
public class AdapterEntry {
    private String name;
    private String packages;
    private String version;

    public void setName(String name) {
        this.name = name;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
