/*
 * Holds one lesson-file row's views; FileListAdapter.onCreateViewHolder assigns every field,
 * including downloadButton, which is a TextView.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class FileViewHolder extends BaseViewHolder {
      public TextView titleText, subtitleText, dateText, authorText, sizeText, downloadButton;

    public CardView card;


    public FileViewHolder(View listItem) {
        super(listItem);

    }


}
