/*
 * Builds a form row where the user enters any number of names, one EditText each. Each item is a
 * horizontal pair: the input as child 0 and its delete label as child 1. updateDeleteViews and
 * getNames find the parts by those positions, so the order in addItem must stay as it is. After
 * every add or removal, the delete labels are shown only while more than one item remains, so the
 * UI never lets the row drop to zero inputs. getNames reads the inputs back in display order.
 */
package com.nortetec.redhat.apply;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A form row holding several names, one input each: the title with "添加" to add an input, and
 * "删除" beside each input while there is more than one. The starting value is split on commas.
 */
public class ApplyMultiItemEdit extends LinearLayout {

    /**
     * Holds only item rows, so its child count equals the number of names.
     */
    private final LinearLayout itemContainer;
    /**
     * Reused for every new input, including those added later with 添加.
     */
    private final String hint;

    public ApplyMultiItemEdit(Context context, String title, String value, String hint) {
        super(context);
        this.hint = hint;
        ApplyFields.row(this, VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        ApplyFields.showTitle(titleView, title, false);
        TextView addButton = ApplyFields.text(context, 14, Color.parseColor("#3C7CFC"));
        addButton.setText("添加");
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(addButton);
        addView(header);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(VERTICAL);
        addView(itemContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // An empty or null starting value still gives one blank input to type into; "a,b" gives
        // two inputs holding a and b.
        if (TextUtils.isEmpty(value)) {
            addItem("");
        } else {
            for (String name : value.split(",")) {
                addItem(name);
            }
        }
        addButton.setOnClickListener(v -> addItem(""));
    }

    private void addItem(String name) {
        final Context context = getContext();
        // Final so the delete click can remove this exact row from the container.
        final LinearLayout item = new LinearLayout(context);
        item.setOrientation(HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        EditText editView = new EditText(context);
        editView.setTextSize(15);
        editView.setTextColor(ApplyFields.TEXT_COLOR);
        editView.setHintTextColor(ApplyFields.HINT_COLOR);
        editView.setHint(hint);
        editView.setSingleLine(true);
        editView.setText(name);
        TextView deleteView = ApplyFields.text(context, 14, ApplyFields.REQUIRED_COLOR);
        deleteView.setText("删除");
        deleteView.setPadding(ApplyFields.dp(context, 12), 0, 0, 0);
        deleteView.setOnClickListener(v -> {
            itemContainer.removeView(item);
            // Recounts after removal, so going from two items to one hides the last remaining
            // delete label.
            updateDeleteViews();
        });
        item.addView(editView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        item.addView(deleteView);
        itemContainer.addView(item);
        // Runs on each add, so adding a second item also reveals the delete label on the first.
        updateDeleteViews();
    }

    private void updateDeleteViews() {
        int count = itemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout item = (LinearLayout) itemContainer.getChildAt(i);
            // GONE rather than INVISIBLE, so the input, weighted 1, also takes the width the label
            // used.
            item.getChildAt(1).setVisibility(count > 1 ? VISIBLE : GONE);
        }
    }

    /**
     * The text of every input, in order; an input left blank gives "".
     */
    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) itemContainer.getChildAt(i);
            // Trimmed here, so spaces left around a name, e.g. after a comma in the starting
            // value, are not returned.
            names.add(((EditText) item.getChildAt(0)).getText().toString().trim());
        }
        return names;
    }
}
