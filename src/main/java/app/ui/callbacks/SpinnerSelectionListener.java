package app.ui.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.ui.callbacks.listeners.ValueConsumer;

/**
 * An {@link AdapterView.OnItemSelectedListener} that passes the Spinner
 * selected position to the input {@link ValueConsumer}, or 0 when nothing is selected.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ValueConsumer<? super Integer> callback;
    public final Spinner spinner;

    public SpinnerSelectionListener(ValueConsumer<? super Integer> callback, Spinner spinner) {
        this.callback = callback;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the spinner's current selection rather than the position argument.
        callback.accept(spinner.getSelectedItemPosition());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Reporting 0 makes "nothing selected" look the same as selecting the first item.
        callback.accept(0);
    }
}
