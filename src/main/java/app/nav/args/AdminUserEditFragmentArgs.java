/*
 * Holds navigation arguments for a user edit screen in a raw map keyed by name, with equality,
 * hashing and text all built from the "userId" entry.
 */
package app.nav.args;

import java.util.HashMap;

public class AdminUserEditFragmentArgs {
    public int getUserId() {
        // The entry must be stored as an Integer, since unboxing a missing value throws.
        return (Integer) this.arguments.get("userId");
    }

    public final HashMap arguments = new HashMap();

    public AdminUserEditFragmentArgs() {
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && AdminUserEditFragmentArgs.class == object.getClass()) {
            AdminUserEditFragmentArgs that = (AdminUserEditFragmentArgs) object;
            // Two args differ when only one of them has the key; otherwise their ids are compared.
            return this.arguments.containsKey("userId") != that.arguments.containsKey("userId") ? false : this.getUserId() == that.getUserId();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + this.getUserId();
        return result;
    }

    @Override
    public String toString() {
        return "AdminUserEditFragmentArgs{userId=" + this.getUserId() + "}";
    }
}
