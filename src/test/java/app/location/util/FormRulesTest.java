/*
 * Checks MapUtils' form validators on real TextInputLayouts under Robolectric. Each validator
 * returns whether the text passes and sets the layout's error, which is read back here as a
 * string. The cases pin the bounds: a required field needs at least 8 characters, a name 3 to 255,
 * and an email must pass the length checks before its address form is checked. validateOrEmpty
 * skips its rule when the text is blank.
 */
package app.location.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvatec.shopsqueue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {
    /**
     * Builds a layout holding one edit text with the given text. The ContextThemeWrapper gives the
     * material widgets the app theme they need.
     */
    private static TextInputLayout field(String text) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TextInputLayout layout = new TextInputLayout(context);
        TextInputEditText input = new TextInputEditText(context);
        layout.addView(input);
        input.setText(text);
        return layout;
    }

    private static String error(TextInputLayout layout) {
        // No error reads as "", so a passing field can be checked with assertEquals.
        return layout.getError() == null ? "" : layout.getError().toString();
    }

    @Test
    public void emailsNeedTheLengthOfANameAndTheFormOfAnAddress() {
        TextInputLayout empty = field("");
        assertFalse(MapUtils.validateEmail(empty));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.form_field_required), error(empty));
        // "a@" has 2 characters, below the 3 a name needs, so the length error comes before any
        // check of the address form.
        TextInputLayout shortOne = field("a@");
        assertFalse(MapUtils.validateEmail(shortOne));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.form_field_too_short), error(shortOne));
        TextInputLayout noAddress = field("not an email");
        assertFalse(MapUtils.validateEmail(noAddress));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.form_invalid_email_field), error(noAddress));
        TextInputLayout valid = field("ann@shop.it");
        assertTrue(MapUtils.validateEmail(valid));
        assertEquals("", error(valid));
    }

    @Test
    public void lengthsHaveTheirBounds() {
        // 7 characters fail and 8 pass, so validateRequired asks for at least 8.
        assertFalse(MapUtils.validateRequired(field("1234567")));
        assertTrue(MapUtils.validateRequired(field("12345678")));
        assertFalse(MapUtils.validateName(field("ab")));
        assertTrue(MapUtils.validateName(field("abc")));
        // 256 characters fail with the too-long error, while 255 pass.
        TextInputLayout tooLong = field("x".repeat(256));
        assertFalse(MapUtils.validateName(tooLong));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.form_field_too_long), error(tooLong));
        assertTrue(MapUtils.validateName(field("x".repeat(255))));
    }

    @Test
    public void anOptionalFieldIsCheckedOnlyWhenFilled() {
        boolean[] ran = {false};
        // Three spaces count as empty: the check passes without running the given rule, which ran
        // staying false shows.
        assertTrue(MapUtils.validateOrEmpty(field("   "), layout -> ran[0] = true));
        assertFalse(ran[0]);
        // "short" has 5 characters, under validateRequired's 8, while "long enough" has 11.
        assertFalse(MapUtils.validateOrEmpty(field("short"), MapUtils::validateRequired));
        assertTrue(MapUtils.validateOrEmpty(field("long enough"), MapUtils::validateRequired));
    }
}
