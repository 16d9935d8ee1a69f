/*
 * ImageView whose tint follows the theme: tintList keeps the raw tint last set, and the view shows
 * a themed version of it. setImageTintList stores the raw list and applies it through
 * ThemeResolver.resolve on the view's context; applyTheme re-derives it from the stored list with
 * a given palette.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

public final class TintedImageView extends ImageView implements ThemeSource {
	public ColorStateList tintList = getImageTintList();

	public TintedImageView(Context context) {
		super(context);
		context.getClass();
	}

	@Override
	public final void applyTheme(ThemePalette darkPalette) {
		darkPalette.getClass();
		ColorStateList colorStateList = this.tintList;
		if (colorStateList != null) {
			// With no stored tint nothing changes, so a tint cleared to null stays cleared.
			super.setImageTintList(darkPalette.tintStateList(colorStateList));
		}
	}

	public void setImageTintList(ColorStateList colorStateList) {
		this.tintList = colorStateList;
		ColorStateList colorStateList2 = null;
		if (colorStateList != null) {
			Context context = getContext();
			context.getClass();
			colorStateList2 = ThemeResolver.resolve(context).tintStateList(colorStateList);
		}
		super.setImageTintList(colorStateList2);
	}
}
