package com.melvetor.noveltwentynine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The first tab: the chapter titles of the part chosen on the start screen. A tap opens the
 * chapter in Main; a row's favourite toggle is stored and passed on to the favourites tab.
 */
public class TitlesList extends ListFragment implements FavoriteChangedListener {
    // The novel, in res/values/chapters.xml: a chapter's id is part * 100 + its number.
    static final int[] TITLES = {R.array.titles1, R.array.titles2, R.array.titles3};
    static final int[] TEXTS = {R.array.texts1, R.array.texts2, R.array.texts3};
    private Main ui;
    private Context myContext;
    private final List<Integer> ids = new ArrayList<>();
    private Rows rows;

    public void setUI(Main ui) {
        this.ui = ui;
    }

    public void setMyContext(Context myContext) {
        this.myContext = myContext;
        ids.addAll(ids(myContext, Prefernce.getInstance(myContext).getPart()));
        rows = new Rows(myContext, ids, this);
        setListAdapter(rows);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        ui.onTitlePressed(chapter(myContext, ids.get(position)));
    }

    /** Shows the row's stored state again, and passes it on to the favourites tab. */
    public void update(int position) {
        rows.notifyDataSetChanged();
        int id = ids.get(position);
        ui.updateFav(title(myContext, id), position, id);
    }

    /** The favourites tab changed chapter idNum: its row is shown again if this part lists it. */
    public void updateItem(int position, int idNum) {
        if (position < ids.size() && ids.get(position) == idNum) {
            rows.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteChanged(int id) {
        update(ids.indexOf(id));
    }

    static List<Integer> ids(Context context, int part) {
        List<Integer> ids = new ArrayList<>();
        int chapters = context.getResources().getStringArray(TITLES[part - 1]).length;
        for (int number = 1; number <= chapters; number++) {
            ids.add(part * 100 + number);
        }
        return ids;
    }

    static String title(Context context, int id) {
        return chapterItem(context, TITLES, id);
    }

    /** Chapter id's entry in one of the parts' arrays (TITLES or TEXTS). */
    private static String chapterItem(Context context, int[] arrays, int id) {
        return context.getResources().getStringArray(arrays[id / 100 - 1])[id % 100 - 1];
    }

    /** The chapter as Main.onTitlePressed takes it. */
    static Bundle chapter(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putString(FragmentActionListener.TITLE, title(context, id));
        bundle.putString(FragmentActionListener.CONTENT, chapterItem(context, TEXTS, id));
        bundle.putInt(FragmentActionListener.ID, id);
        bundle.putInt(FragmentActionListener.NUMBER, id % 100);
        bundle.putBoolean(FragmentActionListener.IS_FAVORITE, Prefernce.getInstance(context).isFavorite(id));
        return bundle;
    }

    static void showFavorite(ImageView favorite, boolean isFavorite) {
        favorite.setColorFilter(isFavorite ? Color.RED : Color.LTGRAY);
    }

    /** Rows of chapter ids: the title, and a favourite toggle that tells its list what changed. */
    static class Rows extends ArrayAdapter<Integer> {
        private final FavoriteChangedListener listener;

        Rows(Context context, List<Integer> ids, FavoriteChangedListener listener) {
            super(context, R.layout.row_title, R.id.row_title, ids);
            this.listener = listener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            final int id = getItem(position);
            ((TextView) row.findViewById(R.id.row_title)).setText(title(getContext(), id));
            ImageView favorite = row.findViewById(R.id.row_favorite);
            showFavorite(favorite, Prefernce.getInstance(getContext()).isFavorite(id));
            favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Prefernce.getInstance(getContext()).toggleFavorite(id);
                    listener.onFavoriteChanged(id);
                }
            });
            return row;
        }
    }
}
