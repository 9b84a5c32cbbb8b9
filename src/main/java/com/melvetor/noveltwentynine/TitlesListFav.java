package com.melvetor.noveltwentynine;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The second tab: every chapter marked favourite, of all three parts. Unmarking one here removes
 * it, and the main list follows through Main.updateMain.
 */
public class TitlesListFav extends ListFragment implements FavoriteChangedListener {
    private static final String TAG = "TitlesListFav";
    private Main ui;
    private final List<Integer> ids = new ArrayList<>();
    private TitlesList.Rows rows;

    public void setUI(Main ui) {
        this.ui = ui;
        rows = new TitlesList.Rows(ui, ids, this);
        load();
        setListAdapter(rows);
    }

    /** Reads the stored favourites, in the novel's order. */
    private void load() {
        ids.clear();
        Prefernce prefernce = Prefernce.getInstance(ui);
        for (int part = 1; part <= TitlesList.TITLES.length; part++) {
            for (int id : TitlesList.ids(ui, part)) {
                if (prefernce.isFavorite(id)) {
                    ids.add(id);
                }
            }
        }
        rows.notifyDataSetChanged();
    }

    /** The main list or the content screen changed chapter idNumber (its row at position). */
    public void updateFavList(String model, int position, int idNumber) {
        Log.d(TAG, "updateFavList: " + model + " " + position + " " + idNumber);
        load();
    }

    /** Chapter idNumber was unmarked here: its row goes, and the main list's row at position follows. */
    public void removeItem(int position, int idNumber) {
        load();
        ui.updateMain(position, idNumber);
    }

    @Override
    public void onFavoriteChanged(int id) {
        removeItem(id % 100 - 1, id);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        ui.onTitlePressed(TitlesList.chapter(ui, ids.get(position)));
    }
}
