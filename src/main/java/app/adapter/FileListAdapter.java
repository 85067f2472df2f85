/*
 * Shows lesson files in a RecyclerView. onCreateViewHolder inflates the lesson row and stores its
 * views in a FileViewHolder. onBindViewHolder fills those views from the LessonEntry at that
 * position and gives the download button a ClickHandler that holds this adapter and the item.
 * startDownload hands a URL to the system DownloadManager through the adapter's context. The
 * adapter also implements ResponseListener, so it can be passed wherever a response listener is
 * expected.
 */
package app.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.RecyclerView;

import model.LessonEntry;
import database.SugarDbHelper;
import recycler.AdapterBase;
import recycler.BaseViewHolder;
import action.ClickHandler;
import api.ResponseListener;

import java.util.List;

import lorlera.tuf.edu.pk.R;

/**
 * Lists LessonEntry rows, each with a download button. There is no constructor here, so items and
 * context must be set before the list is shown or a download starts.
 */
public final class FileListAdapter extends AdapterBase implements ResponseListener {
    public List items;
    public Context context;
    public SugarDbHelper helper;
    public SharedPreferences prefs;

    /**
     * Returns the count of items in the list to be displayed.
     *
     * @return An integer value representing the count of items in the list.
     */
    @Override
    public int getItemCount() {


        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        LessonEntry item = (LessonEntry) items.get(position);

        // A new animation is loaded on every bind, so a recycled row replays the entry effect each
        // time it scrolls back into view.
        Animation animation = AnimationUtils.loadAnimation(fileHolder.itemView.getContext(), R.anim.row_card_enter);
        fileHolder.card.setAnimation(animation);



        fileHolder.titleText.setText(item.lectureNo);
        fileHolder.subtitleText.setText(item.fileName);
        fileHolder.dateText.setText(item.lectureDate);
        fileHolder.authorText.setText(item.fileType);
        // fileSize must parse as a long, or NumberFormatException escapes the bind. Integer
        // division truncates to whole kilobytes: "2048000" shows 2000KB, "1500" shows 1KB, and
        // anything under 1024 shows 0KB.
        fileHolder.sizeText.setText(""+Long.parseLong(item.fileSize)/1024+"KB");

        // A fresh handler is built on each bind, so the button reports the item now at this
        // position and not one left on a recycled holder.
        ClickHandler clickHandler = new ClickHandler(this,2, item);

        // Add the click listener to the download button
        fileHolder.downloadButton.setOnClickListener(clickHandler);


    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson, parent, false);
        FileViewHolder viewHolder = new FileViewHolder(itemView);
        viewHolder.titleText = itemView.findViewById(R.id.row_lesson_title);
        viewHolder.subtitleText = itemView.findViewById(R.id.row_lesson_subtitle);
        viewHolder.dateText = itemView.findViewById(R.id.row_lesson_date);
        viewHolder.authorText = itemView.findViewById(R.id.row_lesson_author);
        viewHolder.sizeText = itemView.findViewById(R.id.row_lesson_size);
        viewHolder.card = itemView.findViewById(R.id.row_lesson_card);
        viewHolder.downloadButton = itemView.findViewById(R.id.row_lesson_download);
        // The row itself gets no click action; only the download button set during binding
        // responds.
        itemView.setOnClickListener(null);
        return viewHolder;
    }

    @Override
    public void onResponse(String response, String tag) {

    }

    @Override
    public void onFailure(String message) {


    }


    /**
     * Needs context set, because the DownloadManager comes from it. The file title is guessed from
     * the URL, and the notification stays after completion. The id that enqueue returns is not
     * kept, so this adapter cannot track or cancel the download.
     */
    public void startDownload(String url) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // guessFileName takes the name from the URL path, using the extension as a hint; for
        // example, a URL ending in /files/week3.pdf gives week3.pdf.
        String fileName = URLUtil.guessFileName(String.valueOf(uri), null, MimeTypeMap.getFileExtensionFromUrl(String.valueOf(uri)));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

}
