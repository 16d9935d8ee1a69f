package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import by.pelrerio.app.MainActivity;

/** A tap on a comparison photo shows it full screen; a tap on the big photo closes it. */
public final class ImageClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Bitmap bitmap;
    public final int kind;

    public ImageClickListener(MainActivity activity, Bitmap bitmap, int kind) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(this.activity);
        image.setImageBitmap(this.bitmap);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setContentDescription("Фото для сверки числа");
        image.setOnClickListener(tapped -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        this.activity.themeApplier().registerDialog(dialog);
    }
}
