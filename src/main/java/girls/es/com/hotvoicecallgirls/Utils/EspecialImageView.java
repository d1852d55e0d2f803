/*
 * Draws the view's image as a circular photo with a frame on top. On every draw, onDraw copies the
 * drawable's bitmap and loads the circle mask and frame images into the shared static fields. It
 * then passes the copy to applyCircleMask, which stretches it to the view size, keeps only the
 * pixels inside the mask and paints the frame over it. applyCircleMask reads those static fields,
 * so they must be loaded before it runs.
 */
package girls.es.com.hotvoicecallgirls.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import girls.es.com.hotvoicecallgirls.R;

public class EspecialImageView extends ImageView {

    static Bitmap circleBitmap, frameBitmap;

    public EspecialImageView(Context context) {
        super(context);
    }

    public EspecialImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EspecialImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        Drawable drawable = this.getDrawable();

        if (drawable == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = getWidth(), h = getHeight();

        // The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // The mutable ARGB_8888 copy is what gets masked, so the drawable's own bitmap is not
        // drawn on.
        Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        circleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.circulo);
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.marco_foto_verde);

        b = applyCircleMask(b, w, h);

        // super.onDraw is never called, so this masked bitmap is all the view shows.
        canvas.drawBitmap(b, 0, 0, null);
    }

    /**
     * Scales the bitmap to w x h, cuts it to the circle mask and draws the frame on top.
     */
    public static Bitmap applyCircleMask(Bitmap mBitmap, int w, int h) {
        // The image is stretched, not cropped: a 300x200 bitmap in a 150x150 view becomes 150x150
        // and loses its aspect ratio.
        if (mBitmap.getWidth() != w || mBitmap.getHeight() != h)
            mBitmap = Bitmap.createScaledBitmap(mBitmap, w, h, false);
        Bitmap output = Bitmap.createBitmap(mBitmap.getWidth(),
                mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        // DST_IN keeps the photo already on the canvas only where the circle is opaque, scaled by
        // the circle's alpha, so pixels outside the circle become transparent.
        Xfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint.setXfermode(mode);

        Bitmap scaledCircle = Bitmap.createScaledBitmap(circleBitmap, w, h, true);
        Bitmap scaledFrame = Bitmap.createScaledBitmap(frameBitmap, w, h, true);

        canvas.drawBitmap(mBitmap, 0, 0, null);
        canvas.drawBitmap(scaledCircle, 0, 0, paint);
        // The frame is drawn with no paint, so it is blended normally over the masked photo.
        canvas.drawBitmap(scaledFrame, 0, 0, null);

        return output;
    }
}
