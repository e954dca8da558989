/*
 * Shows the synopsis that Blank2Fragment stores in the activity-scoped SharedViewModel. It looks
 * up the same activity's model and updates its text view whenever the message LiveData changes, so
 * the text appears once that fragment's request completes.
 */
package com.selveza.app.selveza;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selveza.app.selveza.model.SharedViewModel;

public class BlankFragment extends Fragment {

    TextView textView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        textView = view.findViewById(R.id.synopsis);
        SharedViewModel model = ViewModelProviders.of(getActivity()).get(SharedViewModel.class);
        // Using the fragment as lifecycle owner stops these updates when the fragment is
        // destroyed.
        model.getMessage().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                textView.setText(o.toString());
            }
        });
        return view;
    }
}
