/*
 * Re-themes an activity, its root layout and its registered dialogs to the palette resolved for
 * that activity. applyTheme sets the style, window and system bar colors, walks the root layout's
 * view tree, then revisits the tracked dialogs. It rebuilds those whose light or dark mode no
 * longer matches and recolors the rest in place. Dialogs sit as weak references in a shared list
 * that registerDialog appends to, and views are themed only when rootLayout has been set. Views
 * and drawables are recolored recursively by mapping their existing colors through the palette.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import by.pelrerio.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ThemeApplier {

    public final Activity activity;
    /**
     * Dialogs are held weakly, so this list does not keep them reachable; entries matched by a
     * SwitchFunction predicate are removed before each pass.
     */
    public final ArrayList dialogs;
    /**
     * When this is null, applyTheme skips view recoloring.
     */
    public LinearLayout rootLayout;

    public ThemeApplier(Activity activity) {
        this.activity = activity;
        this.dialogs = new ArrayList();
    }

    /**
     * Recurses through layer and inset wrappers to reach nested colors; a ThemeSource themes
     * itself, and drawables of any other type, null included, are left unchanged.
     */
    public static void applyThemeToDrawable(Drawable drawable, ThemePalette palette) {
        if (drawable instanceof ThemeSource) {
            ((ThemeSource) drawable).applyTheme(palette);
            return;
        }
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            colorDrawable.setColor(palette.mapColor(colorDrawable.getColor(), false));
            return;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < numberOfLayers; i++) {
                applyThemeToDrawable(layerDrawable.getDrawable(i), palette);
            }
            return;
        }
        if (drawable instanceof InsetDrawable) {
            applyThemeToDrawable(((InsetDrawable) drawable).getDrawable(), palette);
            return;
        }
        if (!(drawable instanceof GradientDrawable)) {
            return;
        }
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        // Gradient stops are mapped one by one, so a two-stop gradient stays two stops with each
        // color translated.
        int[] colors = gradientDrawable.getColors();
        if (colors != null) {
            ArrayList arrayList = new ArrayList(colors.length);
            for (int color2 : colors) {
                arrayList.add(Integer.valueOf(palette.mapColor(color2, false)));
            }
            gradientDrawable.setColors(CollectionOps.toIntArray(arrayList));
        }
        // Only the default color of the fill's state list is mapped and set back as a single
        // color, so per-state fill colors collapse to it.
        ColorStateList color = gradientDrawable.getColor();
        if (color != null) {
            gradientDrawable.setColor(palette.mapColor(color.getDefaultColor(), false));
        }
    }

    public final void applyTheme() {
        ThemePalette themePalette = ThemeResolver.resolve(this.activity);
        // The dark flag picks the dark or light app style, while the background color fills the
        // window, the status bar and the navigation bar alike.
        boolean dark = themePalette.dark;
        int background = themePalette.background;
        this.activity.setTheme(dark ? R.style.AppTheme : R.style.AppTheme_Light);
        this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(background));
        if (Build.VERSION.SDK_INT >= 29) {
            Api29ViewHelper.applyToDecorView(this.activity.getWindow().getDecorView());
        }
        this.activity.getWindow().setStatusBarColor(background);
        this.activity.getWindow().setNavigationBarColor(background);
        Window window = this.activity.getWindow();
        View decorView = this.activity.getWindow().getDecorView();
        // The controller is chosen by API level (35 and up, 30 to 34, or older), and both of its
        // toggles are switched on exactly when the palette is light.
        ToggleListener systemBarController = Build.VERSION.SDK_INT >= 35
                ? new WindowInsetsControllerApi35(window)
                : (Build.VERSION.SDK_INT >= 30
                ? new InsetsAppearanceController(window)
                : new WindowEdgeToEdgeController(window));
        systemBarController.setSelected(!dark);
        systemBarController.setActive(!dark);
        LinearLayout linearLayout = this.rootLayout;
        if (linearLayout != null) {
            applyThemeToView(linearLayout, themePalette);
        }
        // The SwitchFunction(0) predicate prunes the list before the loop, and registerDialog may
        // append to dialogs while the loop runs.
        ListUtils.removeMatching(this.dialogs, new SwitchFunction(0));
        for (Object obj : CollectionOps.toList(this.dialogs)) {
            Dialog dialog = (Dialog) ((WeakReference) obj).get();
            if (dialog != null) {
                if (dialog instanceof ThemedDialog) {
                    ThemedDialog themedDialog = (ThemedDialog) dialog;
                    // A themed dialog in the wrong mode is rebuilt rather than recolored: its
                    // saved state moves into a fresh dialog from createDialog, and the old dialog
                    // is dismissed. The new one is then shown and registered, and registering it
                    // also themes it.
                    if (themedDialog.isDark() != dark) {
                        Bundle bundle = dialog.onSaveInstanceState();
                        // getClass throws NullPointerException here if no state was saved, before
                        // any new dialog is created.
                        bundle.getClass();
                        Dialog createDialog = themedDialog.createDialog();
                        createDialog.create();
                        createDialog.onRestoreInstanceState(bundle);
                        dialog.dismiss();
                        createDialog.show();
                        registerDialog(createDialog);
                        continue;
                    }
                }
                // Dialogs already in the right mode, or that are not a ThemedDialog, are recolored
                // in place.
                applyThemeToDialog(dialog, themePalette);
            }
        }
    }

    /**
     * Recolors one view, then recurses into a ViewGroup's children, so calling it on a root covers
     * the whole tree; each view is invalidated at the end to redraw.
     */
    public final void applyThemeToView(View view, ThemePalette palette) {
        // These getClass calls throw NullPointerException on a null view or palette.
        view.getClass();
        palette.getClass();
        int muted = palette.muted;
        int accent = palette.accent;
        // Date and time pickers return before any recoloring or recursion, so their whole subtrees
        // stay untouched.
        if (view instanceof DatePicker) {
            return;
        }
        if (view instanceof TimePicker) {
            return;
        }
        // A ThemeSource view handles its own content colors, but its background and the widget
        // checks below still apply.
        if (view instanceof ThemeSource) {
            ((ThemeSource) view).applyTheme(palette);
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            ColorStateList textColors = textView.getTextColors();
            textColors.getClass();
            // Both the normal and the hint text colors are remapped state by state through the
            // palette.
            textView.setTextColor(palette.tintStateList(textColors));
            ColorStateList hintTextColors = textView.getHintTextColors();
            hintTextColors.getClass();
            textView.setHintTextColor(palette.tintStateList(hintTextColors));
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            ColorStateList imageTintList = imageView.getImageTintList();
            if (imageTintList != null) {
                imageView.setImageTintList(palette.tintStateList(imageTintList));
            }
        }
        applyThemeToDrawable(view.getBackground(), palette);
        if (view instanceof Switch) {
            // Each list pairs the checked state with the empty catch-all, so checked widgets take
            // accent and all others muted; the checked entry comes first because the first
            // matching state set wins.
            int[][] iArr = {new int[]{android.R.attr.state_checked}, new int[0]};
            Switch switchView = (Switch) view;
            switchView.setThumbTintList(new ColorStateList(iArr, new int[]{accent, muted}));
            // The checked track is accent at 0.35 alpha, and the unchecked track uses the border
            // color.
            switchView.setTrackTintList(new ColorStateList(iArr, new int[]{ThemeColors.withAlpha(accent, 0.35f), palette.border}));
        } else if (view instanceof CompoundButton) {
            int[][] iArr2 = {new int[]{android.R.attr.state_checked}, new int[0]};
            ((CompoundButton) view).setButtonTintList(new ColorStateList(iArr2, new int[]{accent, muted}));
        }
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            spinner.setBackgroundTintList(ColorStateList.valueOf(muted));
            // The corner radius is 8 dp scaled by density, for example 8 × 2.0 = 16 px on a
            // density-2 screen.
            spinner.setPopupBackgroundDrawable(new ShapeBackground(this.activity, ThemeColors.COLOR_BACKGROUND_ALT, 8.0f * this.activity.getResources().getDisplayMetrics().density, 0, null, null, 56));
            SpinnerAdapter adapter = spinner.getAdapter();
            BaseAdapter baseAdapter = adapter instanceof BaseAdapter ? (BaseAdapter) adapter : null;
            // Only a BaseAdapter can be notified; any other adapter type is left alone.
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
        }
        if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(accent));
            progressBar.setProgressTintList(ColorStateList.valueOf(accent));
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                // getClass throws NullPointerException on a null child before recursing.
                childAt.getClass();
                applyThemeToView(childAt, palette);
            }
        }
        view.invalidate();
    }

    /**
     * Gives the window a 16 dp rounded background, recolors its decor tree and sets the system bar
     * toggles as applyTheme does, then tints the alert buttons; a dialog without a window only
     * gets its buttons tinted.
     */
    public final void applyThemeToDialog(Dialog dialog, ThemePalette palette) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ShapeBackground(this.activity, ThemeColors.COLOR_BACKGROUND_ALT, this.activity.getResources().getDisplayMetrics().density * 16.0f, 0, null, null, 56));
            if (Build.VERSION.SDK_INT >= 29) {
                Api29ViewHelper.applyToDecorView(window.getDecorView());
            }
            View decorView = window.getDecorView();
            decorView.getClass();
            applyThemeToView(decorView, palette);
            boolean dark = palette.dark;
            View decorView2 = window.getDecorView();
            ToggleListener systemBarController = Build.VERSION.SDK_INT >= 35
                    ? new WindowInsetsControllerApi35(window)
                    : (Build.VERSION.SDK_INT >= 30
                    ? new InsetsAppearanceController(window)
                    : new WindowEdgeToEdgeController(window));
            systemBarController.setSelected(!dark);
            systemBarController.setActive(!dark);
        }
        if (dialog instanceof AlertDialog) {
            // -1, -2 and -3 are AlertDialog's positive, negative and neutral button ids, and a
            // missing button comes back null and is skipped.
            Iterator it = CollectionHelpersKt.listOf(new Integer[]{-1, -2, -3}).iterator();
            while (it.hasNext()) {
                TextView button = ((AlertDialog) dialog).getButton(((Number) it.next()).intValue());
                if (button != null) {
                    button.setTextColor(palette.accent);
                }
            }
        }
    }

    /**
     * Prunes the list with the SwitchFunction(1) predicate, tracks the dialog weakly and themes it
     * at once with a freshly resolved palette, so it matches the current theme even between
     * applyTheme calls.
     */
    public final void registerDialog(Dialog dialog) {
        ListUtils.removeMatching(this.dialogs, new SwitchFunction(1));
        this.dialogs.add(new WeakReference(dialog));
        applyThemeToDialog(dialog, ThemeResolver.resolve(this.activity));
    }
}
