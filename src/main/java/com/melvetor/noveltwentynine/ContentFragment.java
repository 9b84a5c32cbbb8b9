package com.melvetor.noveltwentynine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One chapter, opened over the tabs: its title, its text and its favourite toggle. The arguments
 * carry FragmentActionListener's keys.
 */
public class ContentFragment extends Fragment {
    private LinearLayout linearLayout;
    private View background;

    /** Main's tabs, hidden while the chapter is open; Main shows them again when it closes. */
    public void setUI(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    /** The view that Main's circular animation shrinks. */
    public View getBackground() {
        return background;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        background = inflater.inflate(R.layout.fragment_content, container, false);
        ((TextView) background.findViewById(R.id.row_title)).setText(args.getString(FragmentActionListener.TITLE));
        ((TextView) background.findViewById(R.id.content_text)).setText(args.getString(FragmentActionListener.CONTENT));
        final ImageView favorite = background.findViewById(R.id.row_favorite);
        TitlesList.showFavorite(favorite, args.getBoolean(FragmentActionListener.IS_FAVORITE));
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = args.getInt(FragmentActionListener.ID);
                TitlesList.showFavorite(favorite, Prefernce.getInstance(getContext()).toggleFavorite(id));
                // The list it was opened from follows: the main list, or the favourites tab.
                ((Main) getActivity()).updateList(args.getInt(FragmentActionListener.NUMBER) - 1, id);
            }
        });
        linearLayout.setVisibility(View.GONE);
        return background;
    }
}
