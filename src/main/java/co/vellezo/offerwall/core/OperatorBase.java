/*
 * Base for operators, holding a precedence that is fixed at construction.
 */
package co.vellezo.offerwall.core;

public abstract class OperatorBase {
    public final int precedence;

    public OperatorBase(int precedence) {
        this.precedence = precedence;
    }
}
