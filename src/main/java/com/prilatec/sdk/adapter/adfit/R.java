package com.prilatec.sdk.adapter.adfit;

public final class R { private R() { }

    public static final class drawable {
        public static int radius_adfit_ad_mark = 2131231375;

        private drawable() { }
    }

    public static final class layout {
        public static int adfit_native_layout = 2131558445;
        private layout() { }
    }



}
