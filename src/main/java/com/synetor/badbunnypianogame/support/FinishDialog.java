/*
 * Inflates its binding once and keeps it, so each show refills the same views through the listener
 * instead of building a new dialog. setListener must run before the first show or cancel, since
 * both call the listener with no null check. show calls onBind before the dialog displays, so the
 * content is filled when it appears.
 */
package com.synetor.badbunnypianogame.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

/**
 * A dialog whose content is a data-bound layout. Each show hands the binding to the listener's
 * onBind, so one dialog can be reused; cancelling it calls onCancel.
 */
public class FinishDialog<T extends ViewDataBinding> extends Dialog {
    public interface FinishListener<T> {
        void onBind(DialogInterface dialog, T holder);

        void onCancel(DialogInterface dialog);
    }

    private final T binding;
    private FinishListener<T> listener;

    private FinishDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutResId, null, false);
        setContentView(binding.getRoot());
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel(dialog);
            }
        });
    }

    /**
     * T is inferred from the caller and must be the binding class the mapper builds for
     * layoutResId, such as DialogFinishBinding for R.layout.dialog_finish.
     */
    public static <T extends ViewDataBinding> FinishDialog<T> create(Context context, int themeResId, int layoutResId) {
        return new FinishDialog<>(context, themeResId, layoutResId);
    }

    public void setListener(FinishListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        listener.onBind(this, binding);
        super.show();
    }
}
