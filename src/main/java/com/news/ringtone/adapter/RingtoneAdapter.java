/*
 * Shows songs held as JSON objects in a RecyclerView and turns a chosen song into the ringtone,
 * notification or alarm sound. Each bound row gets one listener on its body and one on its menu
 * icon. The menu icon first fetches an ad id on a background task and loads an interstitial with
 * it. The popup menu opens only once that ad fails or is closed. A menu choice then copies the
 * matching raw resource to external storage, registers it in MediaStore and sets it as the default
 * sound for the chosen type. The activity, progress view and status view from the constructor are
 * shared by all of these steps.
 */
package com.news.ringtone.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.news.ringtone.ads.AdManager;
import com.news.ringtone.ads.HttpFetcher;
import com.news.ringtone.listener.ItemClickListener;
import com.ringtone.newhot.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> {
    /**
     * Serves as the context for popups, toasts, string lookups and the content resolver.
     */
    Activity activity;
    /**
     * Made visible when an ad id fetch starts and hidden when the fetch returns.
     */
    TextView progressView;
    /**
     * Receives the ad outcome type and the ad id from the ad callback.
     */
    TextView statusView;
    ItemClickListener itemListener;
    /**
     * Replaced as a whole by setItems. Each entry's "name" field labels its row.
     */
    ArrayList<JSONObject> items = new ArrayList<>();

    public class RingtoneViewHolder extends RecyclerView.ViewHolder {
        ImageView playIcon;
        TextView nameText;
        ImageView menuIcon;
        LinearLayout songContainer;

        public RingtoneViewHolder(View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.imgPlay);
            nameText = itemView.findViewById(R.id.tvName);
            menuIcon = itemView.findViewById(R.id.imgMenu);
            songContainer = itemView.findViewById(R.id.lnNgheNhac);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds a new popup anchored on the given view on every call. The menu listener captures the
     * position, so the chosen item acts on that row.
     */
    public void showPopupMenu(int position, View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new RingtoneMenuListener(this, position));
        popupMenu.show();
    }

    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, int position) {
        // A missing "name" gives an empty label. An out-of-range position gives an empty object
        // from getItem, not an exception.
        holder.nameText.setText(getItem(position).optString("name", ""));
        // Fresh listeners are set on every bind so that a recycled holder stops acting on its
        // previous position.
        holder.songContainer.setOnClickListener(new SongClickListener(this, position));

        holder.menuIcon.setOnClickListener(new AdLoadClickListener(this, position, holder));

    }

    public void setItemListener(ItemClickListener onItemClick) {
        itemListener = onItemClick;
    }

    /**
     * Copies the raw resource named nameFileOrigin to external storage, registers the copy and
     * makes it the default for action, which is compared against the RingtoneManager TYPE
     * constants. A failure to open the resource or to copy it shows a toast and returns before
     * anything is registered.
     */
    void saveAndSetRingtone(String nameFileOrigin, int action) {
        // Creates the folder tree when it is missing, so the copy below has a place to write its
        // output file.
        File fileExists = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
        if (!fileExists.exists()) {
            fileExists.mkdirs();
        }
        File rootFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/myRingtonFolder/Audio/" + "/");
        // For the name "bell", the target is .../myRingtonFolder/Audio/bell.mp3 under the external
        // storage directory.
        File destFile = new File(rootFolder, nameFileOrigin + ".mp3");
        // The raw resource is addressed by name through an android.resource URI, so a name with no
        // matching raw file fails at the open below.
        Uri uriRawDownload = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + nameFileOrigin);
        ContentResolver resolver = activity.getContentResolver();
        AssetFileDescriptor assetfile = null;
        try {
            assetfile = resolver.openAssetFileDescriptor(uriRawDownload, "r");
        } catch (FileNotFoundException e) {
            Toast.makeText(activity, "Set  ringtone Fail!", Toast.LENGTH_LONG).show();
            return;
        }

        // try-with-resources closes the output, the input and the descriptor in reverse order,
        // even when a read or write throws.
        try (AssetFileDescriptor source = assetfile;
             InputStream input = source.createInputStream();
             OutputStream output = new FileOutputStream(
                    destFile)) {
            int len;
            byte[] buffer = new byte[1024];
            // Copies in chunks of up to 1024 bytes. read returns -1 at end of stream and may
            // return fewer bytes than the buffer holds, so only len bytes are written.
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }

        } catch (IOException e) {
            // A failed copy is not registered or set.
            Toast.makeText(activity, "Set  ringtone Fail!", Toast.LENGTH_LONG).show();
            return;
        }

        // mark the copied file as usable for ringtone, notification and alarm

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, destFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, nameFileOrigin);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // Read after the copy, so the recorded size is that of the finished file.
        values.put(MediaStore.MediaColumns.SIZE, destFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, activity.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);

        // Insert file for ringtone in MediaStore
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(destFile.getAbsolutePath());
        // Deletes any existing row for the same path before inserting, so repeating the action
        // does not leave duplicate entries.
        activity.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + destFile.getAbsolutePath() + "\"", null);
        // insert returns the content URI of the new row, and that URI becomes the default sound
        // below.
        Uri newUri = activity.getContentResolver().insert(uri, values);

        try {

            // Throwable is caught so that a refusal here, such as a SecurityException, shows the
            // failure toast instead of crashing.
            RingtoneManager.setActualDefaultRingtoneUri(activity, action, newUri);
            // At most one toast matches. An action other than the three types sets the URI but
            // shows no toast.
            if (action == RingtoneManager.TYPE_RINGTONE) {
                Toast.makeText(activity, "Set  ringtone success !", Toast.LENGTH_LONG).show();
            }
            if (action == RingtoneManager.TYPE_NOTIFICATION) {
                Toast.makeText(activity, "Set  notification success !", Toast.LENGTH_LONG).show();
            }
            if (action == RingtoneManager.TYPE_ALARM) {
                Toast.makeText(activity, "Set  alarm success !", Toast.LENGTH_LONG).show();
            }
        } catch (Throwable t) {
            Toast.makeText(activity, "Set  ringtone Fail!", Toast.LENGTH_LONG).show();
        }
    }

    public RingtoneAdapter(Activity activity, TextView progressView, TextView statusView) {
        this.activity = activity;
        this.progressView = progressView;
        this.statusView = statusView;
    }

    /**
     * Keeps the caller's list object itself, then redraws every row.
     */
    public void setItems(ArrayList<JSONObject> listSong) {
        items = listSong;
        notifyDataSetChanged();
    }


    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RingtoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
    }

    /**
     * An out-of-range index returns an empty JSONObject, so the callers' optString calls fall back
     * to their defaults.
     */
    public JSONObject getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return new JSONObject();
        }
        return items.get(index);
    }

    /**
     * Fetches the ad id off the main thread, then loads an interstitial. The position and view are
     * kept so the ad callback can open the popup for the tapped row.
     */
    public class AdIdFetchTask extends AsyncTask<Void, Void, String> {
        // outer adapter, reached by the ad callback
        final RingtoneAdapter adapter = RingtoneAdapter.this;
        private Context context;
        int position;
        View view;

        public AdIdFetchTask(Context context, int position, View view) {
            this.context = context;
            this.position = position;
            this.view = view;
        }

        /**
         * Runs on a worker thread. A null response, JSON that does not parse, or a missing
         * "id_ads" field all give "". loadInterstitial rejects "" through onAdFailed.
         */
        protected String doInBackground(Void... params) {
            String ad_id = "";
            String jsonSettingAds = new HttpFetcher().fetch("http://config.example/fan/id_ads.php?app_id=com.ringtone.newhot");
            try {
                Log.d("Ads", "jsonStrIdAds: " + jsonSettingAds);
                if (jsonSettingAds != null) {
                    JSONObject js = new JSONObject(jsonSettingAds);
                    Log.d("Ads", "id_ads: " + js.optString("id_ads", ""));
                    ad_id = js.optString("id_ads", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ad_id;
        }

        /**
         * Runs on the main thread, where views may be touched. It hides the progress view, then
         * hands off to AdManager with a callback that wraps this task.
         */
        protected void onPostExecute(String ad_id) {
            super.onPostExecute(ad_id);
            progressView.setVisibility(View.GONE);
            Log.d("Ads", "idAds lay API: " + ad_id);
            Toast.makeText(context, "lay idAds OK :" + ad_id, Toast.LENGTH_LONG).show();
            AdManager.loadInterstitial(context, ad_id, new AdCallbackImpl(this));
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
