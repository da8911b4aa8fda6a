/*
 * Carries an admin's request to create or update a user: NewSimpleUser's name, surname, email and
 * password, plus the shop, the role and the active flag, all fixed at construction.
 */
package com.zenvatec.shopsqueue.api.dto;

import com.zenvatec.shopsqueue.model.UserRole;

/**
 * Body of a user creation or update by an admin; a null password keeps the old one.
 */
public class NewUser extends NewSimpleUser {
    /**
     * Boxed, so the request can carry null here.
     */
    public final Integer shopId;
    public final UserRole role;
    public final boolean active;

    public NewUser(String name, String surname, String email, String password, Integer shopId, UserRole role, boolean active) {
        super(name, surname, email, password);
        this.shopId = shopId;
        this.role = role;
        this.active = active;
    }
}
