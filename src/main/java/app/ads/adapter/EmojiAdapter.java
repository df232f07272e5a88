/*
 * Recycler adapter that shows one small image per entry of emojiNames, each decoded from
 * assets/emojis/<name>. A tap is routed by the type of the hosting activity. In
 * LiveVideoCallActivity it goes to the peer through the signaling client as an "emoji" message
 * carrying Constant.getEmojiCount. In LocalVideoActivity it plays on screen through
 * TextSlideRunnable on the UI thread. In any other activity a tap does nothing.
 */
package app.ads.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.TextSlideRunnable;

import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;
import com.ixvovia.livetalk.videocall.LocalVideoActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Emoji strip over assets/emojis. A tap sends the emoji to the peer in a live call, or pops it up
 * on screen in a local video call.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {
    public final Activity activity;
    /**
     * The list is held by reference, not copied, so changes made to it elsewhere only show after
     * an adapter notify call.
     */
    public final ArrayList<String> emojiNames;

    public EmojiAdapter(Activity activity, ArrayList<String> emojiNames) {
        this.activity = activity;
        this.emojiNames = emojiNames;
    }

    @Override
    public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 40 dp to pixels; at density 2.0 this gives an 80 px square with 10 px of
        // padding on each side.
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(size / 8, size / 8, size / 8, size / 8);
        return new EmojiHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiHolder holder, int position) {
        // The name is captured at bind time, so the click handler sends this position's emoji even
        // after the holder is reused.
        final String name = emojiNames.get(position);
        // The asset is decoded again on every bind; a missing file is logged and binding goes on,
        // so the click handler is still set.
        try {
            InputStream stream = activity.getAssets().open("emojis/" + name);
            holder.image.setImageBitmap(BitmapFactory.decodeStream(stream));
            stream.close();
        } catch (IOException e) {
            Log.e("EmojiAdapter", "emoji not found: " + name, e);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (activity instanceof LiveVideoCallActivity) {
                    ((LiveVideoCallActivity) activity).signaling.sendEmoji(name, Constant.getEmojiCount(activity));
                } else if (activity instanceof LocalVideoActivity) {
                    activity.runOnUiThread(new TextSlideRunnable((LocalVideoActivity) activity,
                            Constant.getEmojiCount(activity), name));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojiNames.size();
    }

    public static class EmojiHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public EmojiHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
