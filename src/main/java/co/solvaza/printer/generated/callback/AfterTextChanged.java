package co.solvaza.printer.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * After-text-changed callback of a binding: hands the edit to the binding with the callback's source id.
 */
public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    private final AfterTextChangedListener mListener;
    private final int mSourceId;

    public AfterTextChanged(AfterTextChangedListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable s) {
        mListener._internalCallbackAfterTextChanged(mSourceId, s);
    }

    public interface AfterTextChangedListener {
        void _internalCallbackAfterTextChanged(int sourceId, Editable s);
    }
}
