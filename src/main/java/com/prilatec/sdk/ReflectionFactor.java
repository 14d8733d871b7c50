/*
 * String constants grouped in enums: a package name, ad network names and ad type names. Each is
 * read through its final VALUE field; because VALUE often differs from the constant's name(),
 * callers must use VALUE.
 */
package com.prilatec.sdk;

public class ReflectionFactor {

    public enum PackageName {
        NETWORK_ADAPTER("com.prilatec.sdk.adapter"),
        ;

        public final String VALUE;

        PackageName(String value) {
            this.VALUE = value;
        }

    }

    public enum ClassNameNetwork {
        /**
         * VALUE keeps its own casing, for example APPLOVINMAX holds "ApplovinMAX" and
         * ALLIANCEINTERNET holds "Allianceinternet".
         */
        ADMOB("AdMob"),
        ADMANAGER("AdManager"),
        APPLOVIN("Applovin"),
        APPLOVINMAX("ApplovinMAX"),
        IRONSOURCE("IronSource"),
        UNITYADS("UnityAds"),
        VUNGLE("Vungle"),

        ADFIT("Adfit"),
        ADOP("Adop"),
        ATOM("Atom"),
        ADPIE("Adpie"),
        FYBER("Fyber"),
        PANGLE("Pangle"),
        PUBMATIC("PubMatic"),
        MOBON("Mobon"),
        COUPANG("Coupang"),
        CRITEO("Criteo"),
        ADPOPCORN("AdPopcorn"),

        ALLIANCEINTERNET("Allianceinternet"),

        COVI("Covi"),

        MOBWITH("Mobwith"),

        TABOOLA("Taboola"),

        ADMIXER("Admixer"),

        ORTB("ORTB"),

        TEADS("Teads"),

        REVIVE("Revive"),

        ADLIB("Adlib"),

        /**
         * The lone semicolon ends the constant list, so a new network can be added after ADLIB
         * without editing the line above it.
         */
        ;

        public final String VALUE;

        ClassNameNetwork(String value) {
            this.VALUE = value;
        }
    }

    public enum AdTypeName {
        /**
         * BANNER maps to "AdView", not "Banner", and NATIVEAD maps to "Native".
         */
        BANNER("AdView"),
        INTERSTITIAL("Interstitial"),
        REWARD("Reward"),
        NATIVEAD("Native"),
        APPOPEN("AppOpen");

        public final String VALUE;

        AdTypeName(String value) {
            this.VALUE = value;
        }

    }

}
