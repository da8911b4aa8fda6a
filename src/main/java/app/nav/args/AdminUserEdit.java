/*
 * Navigation directions to the admin user edit destination, carrying an optional user id.
 * setUserId stores the id in a map, and getArguments copies it into the Bundle that navigation
 * passes on.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenvatec.shopsqueue.R;

import java.util.HashMap;

public class AdminUserEdit implements NavDirections {
    public final HashMap arguments = new HashMap();

    public AdminUserEdit setUserId(int userId) {
        this.arguments.put("userId", userId);
        return this;
    }

    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        // Without an earlier setUserId call the Bundle stays empty, so no userId key reaches the
        // destination.
        if (arguments.containsKey("userId")) {
            args.putInt("userId", (Integer) arguments.get("userId"));
        }
        return args;
    }

    @Override
    public int getActionId() {
        return R.id.adminUserEdit;
    }
}
