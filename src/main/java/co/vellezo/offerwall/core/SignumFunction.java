/*
 * A one-argument function named signum that returns 1 for positive input and -1 for negative
 * input; zero, negative zero and NaN fail both tests and return 0.
 */
package co.vellezo.offerwall.core;

import net.objecthunter.exp4j.function.Function;

public final class SignumFunction extends Function {
    public SignumFunction() {
        super("signum", 1);
    }

    @Override
    public final double apply(double... args) {
        double arg = args[0];
        if (arg > 0.0d) {
            return 1.0d;
        }
        if (arg < 0.0d) {
            return -1.0d;
        }
        return 0.0d;
    }
}
