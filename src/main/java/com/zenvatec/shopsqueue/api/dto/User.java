/*
 * A user account as the API returns it: id, name, surname, email and role. Equality covers all
 * five fields, and UserDetails builds on it.
 */
package com.zenvatec.shopsqueue.api.dto;

import app.api.model.Identifiable;

import com.zenvatec.shopsqueue.model.UserRole;

import java.io.Serializable;
import java.util.Objects;

/**
 * A user account as the API returns it.
 */
public class User implements Identifiable, Serializable {
    public int id;
    public String name;
    public String surname;
    public String email;
    public UserRole role;

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }

    public UserRole getRole() {
        return role;
    }

    public String getFullName() {
        // Joins name and surname with one space; for example "Ann" and "Rossi" give "Ann Rossi".
        return name + " " + surname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // role is compared with == because each enum constant exists once.
        return id == user.id && Objects.equals(name, user.name) && Objects.equals(surname, user.surname)
                && Objects.equals(email, user.email) && role == user.role;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, surname, email, role);
    }
}
