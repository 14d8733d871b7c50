/*
 * Final class with no fields or methods, so it has only its default constructor.
 */
package co.vellezo.offerwall.lumberjack;

public final class LumberjackConfig {
}
