/*
 * Login reply read from JSON. LoginViewModel stores its token and makes its user the current user.
 */
package com.zenvatec.shopsqueue.api.dto;

/**
 * The answer to a login: the session token and the user it belongs to.
 */
public class AuthResponse {
    public String token;
    public UserDetails user;

    public String getToken() {
        return token;
    }

    public UserDetails getUser() {
        return user;
    }
}
