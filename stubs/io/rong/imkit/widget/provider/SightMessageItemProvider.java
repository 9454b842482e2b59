// Stand-in for RongCloud IMKit (io.rong.imkit.widget.provider.SightMessageItemProvider): draws a short-video
// message (first frame when it can be read, duration) and opens the video on tap.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.SightMessage;

@ProviderTag(messageContent = SightMessage.class, showProgress = false)
public class SightMessageItemProvider extends IContainerItemProvider.MessageProvider<SightMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        FrameLayout frame = new FrameLayout(context);
        int size = DefaultMessageItemProvider.dp(context, 140);
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundColor(Color.DKGRAY);
        frame.addView(thumb, new FrameLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        frame.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        return frame;
    }

    @Override
    public void bindView(View v, int position, SightMessage content, UIMessage message) {
        FrameLayout frame = (FrameLayout) v;
        ImageView thumb = (ImageView) frame.getChildAt(0);
        TextView label = (TextView) frame.getChildAt(1);
        int duration = content.getDuration();
        label.setText(String.format(java.util.Locale.US, "▶ %d:%02d", duration / 60, duration % 60));
        // The first frame is read only from a local file path; otherwise no picture is set, unlike
        // IMKit, which draws the thumbnail carried in the message.
        thumb.setImageBitmap(firstFrame(content.getLocalPath()));
    }

    private static Bitmap firstFrame(Uri uri) {
        if (uri == null || uri.getPath() == null || !"file".equals(uri.getScheme())) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public Spannable getContentSummary(SightMessage data) {
        return new SpannableString("[小视频]");
    }

    @Override
    public void onItemClick(View view, int position, SightMessage content, UIMessage message) {
        Uri uri = content.getMediaUrl();
        if (uri == null) {
            return;
        }
        // The video opens in an outside player through ACTION_VIEW, not in IMKit's own player
        // screen; with no player installed, the tap does nothing.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            view.getContext().startActivity(intent);
        } catch (RuntimeException ignored) {
            // no video player on the device
        }
    }
}
