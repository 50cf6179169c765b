/*
 * Holds the title until the views exist: a setTitle before the dialog is shown is applied in
 * onCreate, and later calls write straight to the title view. The rows are the given strings, each
 * in the platform's simple one-line list row.
 */
package com.quavator.driver.custom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavator.driver.custom.R;

import java.util.List;

/**
 * A titled list to pick one item from: a tap hands the item's position to the listener and closes
 * the dialog.
 */
public class ListSelectorDialog extends Dialog {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    TextView mTpvTitle;
    ListView mTpvList;

    private final List<String> items;
    private ItemClickListener onItemClickListener;
    private CharSequence title;

    public ListSelectorDialog(Context context, int themeResId, List<String> items) {
        super(context, themeResId);
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_selector);
        // Fills mTpvTitle and mTpvList, which stay null until this point.
        new ListSelectorDialog_ViewBinding(this);
        if (title != null) {
            mTpvTitle.setText(title);
        }
        mTpvList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        mTpvList.setOnItemClickListener((parent, view, position, id) -> {
            // The listener is optional; the dialog closes on every tap either way.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
            dismiss();
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (mTpvTitle != null) {
            mTpvTitle.setText(title);
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
