/*
 * Shows a bottom sheet with submit and cancel buttons for a Match. newInstance stores the Match in
 * the arguments, onViewCreated reads it back, and only a submit is reported to the listener, after
 * the sheet closes. Cancel just closes the sheet.
 */
package com.sellelia.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellelia.databinding.FragmentBottomMatchResultBinding;
import com.sellelia.network.asp.model.Match;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ExpectationDialogFragment extends BottomSheetDialogFragment {
    private static final String ARG_MATCH = "match";

    private Listener mListener;
    private FragmentBottomMatchResultBinding binding;
    private Match match;

    public ExpectationDialogFragment() {
        // Required empty public constructor
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * The listener is kept only in a field, not in the arguments. If the system recreates this
     * fragment, it has no listener and submit does nothing.
     */
    public static ExpectationDialogFragment newInstance(Match match, Listener listener) {
        ExpectationDialogFragment fragment = new ExpectationDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MATCH, match);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomMatchResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            match = (Match) getArguments().getSerializable(ARG_MATCH);
            // Arguments exist only when the sheet was built through newInstance; with the empty
            // constructor, match stays null.
            Log.e("TAG", "onViewCreated: " + match.toString() );
        }

        binding.btnSubmitResult.setOnClickListener(v -> {
            // Dismisses before calling back, so the callback runs with the sheet already closing.
            if (mListener != null) {
                dismiss();
                mListener.onConfirmClicked();
            }
        });

        binding.btnCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public interface Listener {
        void onConfirmClicked();
    }
}
