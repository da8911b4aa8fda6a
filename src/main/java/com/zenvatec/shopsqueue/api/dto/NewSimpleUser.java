/*
 * Immutable request body with name, surname, email and password. LoginViewModel.signUp logs in
 * with its email and password.
 */
package com.zenvatec.shopsqueue.api.dto;

/**
 * Body of a sign up or of an update of the current user; a null password keeps the old one.
 */
public class NewSimpleUser {
    public final String name;
    public final String surname;
    public final String email;
    public final String password;

    public NewSimpleUser(String name, String surname, String email, String password) {
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.password = password;
    }
}
