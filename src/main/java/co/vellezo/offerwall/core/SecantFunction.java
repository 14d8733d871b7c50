/*
 * A one-argument function named sec that returns 1 / cos(x) and throws ArithmeticException when
 * the cosine is exactly zero.
 */
package co.vellezo.offerwall.core;

import net.objecthunter.exp4j.function.Function;

public final class SecantFunction extends Function {
    public SecantFunction() {
        super("sec", 1);
    }

    @Override
    public final double apply(double... args) {
        double cos = Math.cos(args[0]);
        // Math.cos(Math.PI / 2) is about 6e-17, not zero, so sec(π/2) returns a large finite
        // value.
        if (cos == 0.0d) {
            throw new ArithmeticException("Division by zero in secant!");
        }
        return 1.0d / cos;
    }
}
