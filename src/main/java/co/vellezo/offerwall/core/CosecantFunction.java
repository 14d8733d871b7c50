/*
 * A one-argument function named csc that returns 1 / sin(x) and throws ArithmeticException instead
 * of returning infinity.
 */
package co.vellezo.offerwall.core;

import net.objecthunter.exp4j.function.Function;

public final class CosecantFunction extends Function {
    public CosecantFunction() {
        super("csc", 1);
    }

    @Override
    public final double apply(double... args) {
        double sin = Math.sin(args[0]);
        // Only an exact zero trips this: Math.sin(Math.PI) is about 1.2e-16, so csc(π) returns a
        // huge finite value rather than throwing.
        if (sin == 0.0d) {
            throw new ArithmeticException("Division by zero in cosecant!");
        }
        return 1.0d / sin;
    }
}
