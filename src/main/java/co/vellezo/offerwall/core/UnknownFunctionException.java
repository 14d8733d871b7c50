/*
 * Builds the whole error text once in the constructor and keeps it in a field, which getMessage
 * returns. The text quotes part of the expression, starting at position, then gives the position
 * and the full expression.
 */
package co.vellezo.offerwall.core;

public final class UnknownFunctionException extends IllegalArgumentException {
    public final String message;

    public UnknownFunctionException(String expression, int position, int tokenLength) {
        int length = expression.length();
        // For example, "2+foo(1)" with position 2 and tokenLength 4 gives end 5, so the quoted
        // text is substring(2, 5) = "foo".
        int end = (position + tokenLength) - 1;
        StringBuilder sb = new StringBuilder();
        sb.append("Unknown function or variable '");
        // clamp the end of the token to the expression length
        if (length >= end) {
            length = end;
        }
        // position must not be greater than the clamped end, or substring throws
        // StringIndexOutOfBoundsException while the exception is still being built.
        String substring = expression.substring(position, length);
        sb.append(substring);
        sb.append("' at pos ");
        sb.append(position);
        sb.append(" in expression '");
        sb.append(expression);
        sb.append('\'');
        this.message = sb.toString();
    }

    /**
     * Overridden because the superclass was built with no message; without this, getMessage would
     * not return the built text.
     */
    @Override
    public final String getMessage() {
        return this.message;
    }
}
