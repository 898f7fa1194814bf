package app.analysis;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import imageloader.BitmapTarget;

public final class BitmapCallback implements BitmapTarget {

    public final LottoStatFragment owner;
    public Bitmap bitmap;

    public BitmapCallback(LottoStatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (owner.debugLogging)
            Log.d(owner.logTag, owner.tab + ":onBitmapLoaded");
        // A null or recycled bitmap is never shown, and the loading view then stays visible.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bitmap = bitmap;
            // This path expects the owner's binding to still be present.
            owner.binding.imageView.setImageBitmap(this.bitmap);
            owner.binding.loadingView.setVisibility(View.INVISIBLE);
        } else {
            if (owner.debugLogging)
                Log.d(owner.logTag, owner.tab + ":Bitmap is NULL");
        }
    }

    @Override
    public void onBitmapFailed() {
        if (owner.debugLogging)
            Log.d(owner.logTag, owner.tab + ":onBitmapFailed");
        if (owner.binding != null) {
            owner.binding.loadingView.setVisibility(View.INVISIBLE);
        }
        // The bitmap kept from an earlier successful load is recycled and released.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
