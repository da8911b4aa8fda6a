/*
 * Unchecked, so it needs no throws clause; it carries only a message.
 */
package app.location.exceptions;

/**
 * A UI component was used outside the main thread.
 */
public class ThreadViolationException extends RuntimeException {
    public ThreadViolationException(String message) {
        super(message);
    }
}
