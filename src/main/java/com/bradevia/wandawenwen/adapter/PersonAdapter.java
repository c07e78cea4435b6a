/*
 * Shows Person rows with PersonHolder, passing each holder only its own item; resetList swaps the
 * data and redraws.
 */
package com.bradevia.wandawenwen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bradevia.wandawenwen.adapter.holder.PersonHolder;
import com.bradevia.wandawenwen.bean.Person;

import java.util.List;

public class PersonAdapter extends MyBaseAdatper<Person, PersonHolder> {
    private final String TAG = "PersonAdapter";

    public PersonAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(Context context, PersonHolder holder, int position) {
        holder.bindHolder(context, getList().get(position));
    }

    @Override
    public PersonHolder getHolder(Context context, ViewGroup viewGroup, int viewType) {
        return PersonHolder.getHolder(context, viewGroup);
    }

    /**
     * Needed over setList alone, because the base setList does not notify the RecyclerView.
     */
    public void resetList(List<Person> list) {
        setList(list);
        notifyDataSetChanged();
    }
}
