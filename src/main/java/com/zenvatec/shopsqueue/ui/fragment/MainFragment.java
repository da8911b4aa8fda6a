/*
 * Shows no layout of its own and only reports re-login errors. onCreate fetches the
 * ViewModelFactory, then onActivityCreated observes the relogin error of the LoginViewModel shared
 * through the activity, and onStateChanged opens an error dialog.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.events.Resource;
import app.nav.args.BaseBindingFragment;
import app.ui.dialog.ErrorDialogFragment;
import app.viewmodel.LoginViewModel;
import app.viewmodel.ViewModelFactory;

import com.zenvatec.shopsqueue.ShopsQueueApplication;

public class MainFragment extends BaseBindingFragment<ViewBinding> {
    public ViewModelFactory viewModelFactory;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new ViewModelProvider(requireActivity(), viewModelFactory).get(LoginViewModel.class)
                .getReloginError()
                .observe(getViewLifecycleOwner(), this::onStateChanged);
    }

    public void onStateChanged(Resource res) {
        // Only a Resource whose isIdle() returns true reaches the dialog; any other state is
        // ignored.
        if (!res.isIdle())
            return;

        ErrorDialogFragment.create(requireContext(), res.error).show(getParentFragmentManager(), null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarHidden = true;
        viewModelFactory = ShopsQueueApplication.appComponent
                .viewModelFactory();
    }

    @Override
    public ViewBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // ViewBinding has one method, getRoot, so this lambda implements it; each call builds a
        // new empty View in the fragment's context.
        return () -> new View(requireContext());
    }
}
