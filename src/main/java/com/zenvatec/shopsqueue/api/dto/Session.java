/*
 * One login session of the current user: when it started, when it was last used, and whether it is
 * flagged as the current one.
 */
package com.zenvatec.shopsqueue.api.dto;

import app.api.model.Identifiable;

import java.util.Date;
import java.util.Objects;

/**
 * A login session of the current user.
 */
public class Session implements Identifiable {
    public int id;
    public Date loginDate;
    public Date lastUsageDate;
    public boolean currentSession;

    @Override
    public int getId() {
        return id;
    }

    public Date getLoginDate() {
        return loginDate;
    }

    public Date getLastUsageDate() {
        return lastUsageDate;
    }

    public boolean isCurrentSession() {
        return currentSession;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Session session = (Session) o;
        // Two sessions are equal only if the id, the flag and both dates match. Objects.equals
        // lets either date be null, and null on both sides counts as equal.
        return id == session.id && currentSession == session.currentSession
                && Objects.equals(loginDate, session.loginDate) && Objects.equals(lastUsageDate, session.lastUsageDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, loginDate, lastUsageDate, currentSession);
    }
}
