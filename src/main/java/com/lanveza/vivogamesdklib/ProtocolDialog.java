/*
 * Builds a title-less dialog from the protocol_dialog layout and wires its two buttons so that a
 * click first dismisses the dialog and then calls agree or cancel on whatever callback setCallback
 * last stored. The getters hand out the buttons, so a caller can change their text or hide one
 * after the dialog is built.
 */
package com.lanveza.vivogamesdklib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Shows the game's privacy terms with an agree and a decline button. Either button dismisses the
 * dialog and tells the callback which one was pressed.
 */
public class ProtocolDialog extends Dialog {
    private final Button okBtn;
    private final Button cancelBtn;
    private ProtocolDialogCallback callback;

    public interface ProtocolDialogCallback {
        void agree();

        void cancel();
    }

    public ProtocolDialog(Context context) {
        super(context);
        // This has to come before setContentView, because Android rejects a window feature that is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.protocol_dialog);
        okBtn = findViewById(R.id.btn_ok);
        cancelBtn = findViewById(R.id.btn_cancel);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // If no callback has been set, a click only dismisses the dialog.
                if (callback != null) {
                    callback.agree();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
    }

    public void setCallback(ProtocolDialogCallback callback) {
        this.callback = callback;
    }

    public Button getOkBtn() {
        return okBtn;
    }

    public Button getCancelBtn() {
        return cancelBtn;
    }
}
