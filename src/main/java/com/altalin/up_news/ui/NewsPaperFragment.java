/*
 * Shows a grid of newspapers for one of two sections and opens the tapped paper's site in
 * NewsWebViewActivity. newInstance stores the section number in the arguments. onCreateView reads
 * it back, fills mNewsPapers with the local list for 0 or the national list for any other value,
 * and binds that list to the grid. The click listener reads the same list, so a grid position maps
 * straight to an entry in it.
 */
package com.altalin.up_news.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.altalin.up_news.R;
import com.altalin.up_news.adapters.NewsPaperAdapter;
import com.altalin.up_news.model.NewsPaper;
import com.altalin.up_news.utils.Utilities;

import java.util.ArrayList;

public class NewsPaperFragment extends Fragment{

    private static final String ARG_SECTION_NUMBER = "section_number";

    private GridView mGridView;
    private ArrayList<NewsPaper> mNewsPapers;

    public NewsPaperFragment(){
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor: the arguments bundle is kept when the system recreates
     * the fragment, while plain fields are not.
     */
    public static NewsPaperFragment newInstance(int sectionNumber) {
        NewsPaperFragment fragment = new NewsPaperFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_news_paper, container, false);

        mGridView = (GridView) rootView.findViewById(R.id.newsPaperGridView);

        // A fresh list is made on each view creation, so repeated onCreateView calls never pile up
        // entries.
        mNewsPapers = new ArrayList<NewsPaper>();
        // getArguments() is only set when the fragment was made through newInstance.
        int section_number = getArguments().getInt(ARG_SECTION_NUMBER);
        if(section_number == 0) {
            // Local Newspapers
            Utilities.localNewspapers(mNewsPapers);
        } else {
            //National Newspapers
            Utilities.nationalNewspapers(mNewsPapers);
        }

        NewsPaperAdapter adapter = new NewsPaperAdapter(getActivity(), mNewsPapers);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(mOnItemClickListener);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The fade exit transition is set only on Lollipop and later, where window transitions
            // exist; older versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setExitTransition(new Fade());
            }

            NewsPaper newsPaper = mNewsPapers.get(position);
            Intent intent = new Intent(getActivity(), NewsWebViewActivity.class);

            // The shared-element name lets the tapped cell animate into the matching view of the
            // next activity; ActivityCompat falls back to a plain start before Lollipop.
            String transitionName = getString(R.string.transition_news);

            // The paper's link goes in as the intent's data Uri, not as an extra.
            intent.setData(newsPaper.getLink());
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(),
                            view,
                            transitionName
                    );

            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
        }
    };
}
