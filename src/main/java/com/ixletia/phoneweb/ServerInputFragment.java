/*
 * Shows a dialog fragment for editing the server address. newInstance stores the address in the
 * argument bundle under "server". onCreateView later reads it back, wraps it in a Server for the
 * inflated binding, and gives a Presenter this fragment and the binding's text field.
 */
package com.ixletia.phoneweb;

import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixletia.phoneweb.databinding.FragmentServerInputBinding;

public class ServerInputFragment extends AppCompatDialogFragment {

    public static ServerInputFragment newInstance(String server) {
        ServerInputFragment fragment = new ServerInputFragment();
        Bundle args = new Bundle();
        args.putString("server", server);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentServerInputBinding binding = FragmentServerInputBinding.inflate(inflater, container, false);
        // Expects the arguments set by newInstance, since getArguments is read here without a
        // check.
        binding.setServer(new Server(getArguments().getString("server")));
        binding.setPresent(new Presenter(this, binding.etServer));
        return binding.getRoot();
    }
}
