/*
 * Marker interface that declares no methods; it only adds a type.
 */
package co.vellezo.offerwall.lumberjack;

public interface LogFilter {
}
