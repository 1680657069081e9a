package co.solvaza.printer.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text-changed callback of a binding: hands the change to the binding with the callback's source id.
 */
public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
    private final OnTextChangedListener mListener;
    private final int mSourceId;

    public OnTextChanged(OnTextChangedListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener._internalCallbackOnTextChanged(mSourceId, s, start, before, count);
    }

    public interface OnTextChangedListener {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }
}
