package com.to.withdraw2.activity.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.to.withdraw.R;

/**
 * Base of the list section of a withdraw2 page: a title, a grid and a button under it. Subclasses
 * fill the views in initViews and fetch their list in loadData.
 */
public abstract class ContentFragment extends Fragment {
    protected TextView mSubtitleText;
    protected RecyclerView mRecyclerView;
    protected View mCheckInButton;

    public abstract void initViews();

    public abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_fragment_withdraw2_content, container, false);
    }

    /**
     * Views are bound before initViews, which uses them; the data is requested last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSubtitleText = view.findViewById(R.id.tv_subtitle);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mCheckInButton = view.findViewById(R.id.btn_check_in);

        initViews();
        loadData();
    }
}
