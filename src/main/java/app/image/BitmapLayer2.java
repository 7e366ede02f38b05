/*
 * Bitmap layer variant that keeps its image in bitmap2 and paints it through a clamped
 * BitmapShader on the inherited paint, while the inherited bitmap field holds a pooled ALPHA_8
 * bitmap of matching size. The message constructor and toProto carry the image in side lists
 * outside the proto message, so layers must be read back in the order they were written.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads2.AppContext;
import app.bitmap.BitmapPool;
import app.ink.BitmapLayerProto;
import app.ink.BitmapLayerMessageBuilder;
import app.ink.LayerContainer;
import app.ink.LayerContainerBuilder;

public final class BitmapLayer2 extends BitmapLayer
{
    @Nullable public Bitmap bitmap2;

    public BitmapLayer2(@NonNull LayerContainer m, @NonNull FontChain fontChain)
    {
        super(m, fontChain);

        Bitmap bitmap;
        // Takes the next bitmap from the chain and advances its shared cursor; a null entry leaves
        // the paint without a shader.
        if((bitmap = (Bitmap) fontChain.bitmaps.get(fontChain.cursor++)) == null)
            paint.setShader(null);
        else
            paint.setShader(new BitmapShader(this.bitmap2 = bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public final void toProto(@NonNull LayerContainerBuilder b, @NonNull LayerCollector fontStack)
    {
        super.toProto(b, fontStack);

        BitmapLayerMessageBuilder l = BitmapLayerProto.newBuilder();
        AppContext.check("checkDebug", !fontStack.finished);
        // The image goes into the collector's bitmap list rather than the message, which stays
        // empty.
        fontStack.bitmaps.add(bitmap2);
        b.setBitmapLayer(l.build());
    }

    @Nullable
    @Override
    public final Bitmap getBitmap()
    {
        return bitmap2;
    }

    @Override
    public final void setBitmap(@Nullable Bitmap bitmap)
    {
        if((bitmap2 = bitmap) == null)
            paint.setShader(null);
        else
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Keeps the ALPHA_8 companion in step with the image: it is cleared along with the image,
        // taken from the pool on first use, or redrawn with filtering into a new pooled bitmap of
        // the new size, so 100x50 contents are stretched to fill 200x100.
        if(bitmap == null)
        {
            this.bitmap = null;
        }
        else if(this.bitmap == null)
        {
            BitmapPool pool = BitmapPool.getInstance();
            synchronized(pool)
            {
                this.bitmap = pool.getBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8, false);
            }
        }
        else if(this.bitmap.getWidth() != bitmap.getWidth() || this.bitmap.getHeight() != bitmap.getHeight())
        {
            Rect src = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
            Rect dst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Bitmap b = BitmapPool.getInstance().get(dst.width(), dst.height(), Bitmap.Config.ALPHA_8);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            BitmapPool.getInstance().getCanvas(b).drawBitmap(this.bitmap, src, dst, paint);
            this.bitmap = b;
        }
    }
}
