/*
 * Receives Picasso's image result for a LottoStatFragment. On success it keeps the bitmap, shows
 * it in the chart view and hides the progress bar. On failure it hides the progress bar and
 * recycles any bitmap kept from an earlier load.
 */
package app.analysis;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class BitmapCallback implements Target {

    public final LottoStatFragment owner;
    public Bitmap bitmap;

    public BitmapCallback(LottoStatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (owner.D)
            Log.d(owner.TAG, owner.tab + ":onBitmapLoaded");
        // A null or recycled bitmap is ignored, and the progress bar stays as it was.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bitmap = bitmap;
            // The binding is gone once the view has been destroyed, and then nothing is shown.
            if (owner.binding != null) {
                owner.binding.imgChart.setImageBitmap(this.bitmap);
                owner.binding.progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            if (owner.D)
                Log.d(owner.TAG, owner.tab + ":Bitmap is NULL");
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        if (owner.D)
            Log.d(owner.TAG, owner.tab + ":onBitmapFailed");
        if (owner.binding != null) {
            owner.binding.progressBar.setVisibility(View.INVISIBLE);
        }
        // The field is cleared after recycling, so a second failure does not recycle the same
        // bitmap again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
