package app.exceptions;

/**
 * The user's email is not confirmed, so the session can't go on.
 */
public class EmailNotConfirmedException extends Exception {
}
