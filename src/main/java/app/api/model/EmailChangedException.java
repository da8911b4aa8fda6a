package app.api.model;

import app.exceptions.EmailNotConfirmedException;

/**
 * The user changed its email, which must now be confirmed again.
 */
public class EmailChangedException extends EmailNotConfirmedException {
}
