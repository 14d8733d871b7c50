package com.prilatec.sdk.defined;

/**
 * Constants of the SDK.
 */
public class ADS {
    /**
     * The platform the app runs the SDK from, with the number that names it.
     */
    public enum PLATFORM {
        Android(0),
        Flutter(1),
        ReactNative(2),
        Unity(3),
        Unreal(4),
        Cocos2dx(5);

        private final int number;

        PLATFORM(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
