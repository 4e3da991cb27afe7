/*
 * Handles the server dialog's buttons: confirm stores the trimmed text as "server" in the "User"
 * preferences, posts Refresh and dismisses, while cancel only dismisses.
 */
package com.ixletia.phoneweb;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;

public class Presenter {

    private AppCompatDialogFragment fragment;
    private EditText mEditText;

    public Presenter(AppCompatDialogFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.mEditText = editText;
    }

    public void onCancelClick(){
        fragment.dismiss();
    }

    public void onConfirmClick() {
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("User", Context.MODE_PRIVATE).edit();
        editor.putString("server", mEditText.getText().toString().trim());
        // commit writes synchronously, so the new value is stored before Refresh makes
        // MainActivity read it.
        editor.commit();
        EventBus.getDefault().post(new Refresh());
        fragment.dismiss();
    }

}
