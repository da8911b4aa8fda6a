/*
 * Three roles, each holding a string resource id for its name and a drawable resource id for its
 * icon.
 */
package com.zenvatec.shopsqueue.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zenvatec.shopsqueue.R;

/**
 * What a user may do: queue and order (USER), run a shop (OWNER) or manage shops and users (ADMIN).
 */
public enum UserRole {
    USER(R.string.role_user, R.drawable.ic_role_user),
    OWNER(R.string.role_owner, R.drawable.ic_role_owner),
    ADMIN(R.string.role_admin, R.drawable.ic_role_admin);

    @StringRes
    private final int displayName;
    @DrawableRes
    private final int icon;

    UserRole(int displayName, int icon) {
        this.displayName = displayName;
        this.icon = icon;
    }

    @StringRes
    public int getDisplayName() {
        return displayName;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
