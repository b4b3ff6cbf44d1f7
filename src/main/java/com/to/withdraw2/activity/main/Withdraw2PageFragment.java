package com.to.withdraw2.activity.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One section of the withdraw2 page (card or red packet). Its layout creates the head and content
 * fragments by their tags, so they live in this fragment's own manager: the two sections use the
 * same ids, and CardContentFragment finds fragment_after_week beside it there.
 */
public class Withdraw2PageFragment extends Fragment {

    static Withdraw2PageFragment newInstance(int layoutId) {
        Withdraw2PageFragment fragment = new Withdraw2PageFragment();
        Bundle args = new Bundle();
        args.putInt("args_layout_id", layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt("args_layout_id"), container, false);
    }
}
