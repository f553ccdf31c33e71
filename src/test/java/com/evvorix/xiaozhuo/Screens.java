/*
 * Turns a Robolectric activity, with the dialogs shown over it, into a list of visible texts and a
 * PNG image, so tests can assert on a screen or print it. `dialogs` walks the support fragment
 * manager and every added fragment's child manager, keeping each DialogFragment whose dialog
 * exists and is showing, a parent before its children. `texts` and `shot` both use that list, so
 * dialog texts follow the activity's and dialogs are painted over it in the same order. Each
 * public reader first idles the main looper, so posted layout and text updates land before
 * anything is read.
 */
package com.evvorix.xiaozhuo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: what a screen shows (the activity and the dialogs over it) as text, and as a PNG
 * (needs @GraphicsMode(NATIVE)).
 */
public final class Screens {

    /**
     * Fixed canvas size; the activity is laid out to exactly this size and each dialog to at most
     * it, whatever display size Robolectric reports.
     */
    public static final int W = 480, H = 854;

    private Screens() {
    }

    /** The shown dialogs of the activity's fragment managers, bottom first. */
    public static List<Dialog> dialogs(Activity activity) {
        List<Dialog> out = new ArrayList<>();
        // Any other activity gives an empty list, and a plain Dialog that no fragment manager
        // holds is never found.
        if (activity instanceof FragmentActivity) {
            collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), out);
        }
        return out;
    }

    private static void collect(List<Fragment> fragments, List<Dialog> out) {
        for (Fragment f : fragments) {
            // A DialogFragment that is still in the manager but whose dialog is dismissed or not
            // yet created is skipped.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                out.add(((DialogFragment) f).getDialog());
            }
            // Only an added fragment's child manager is walked, so the recursion goes as deep as
            // the fragments are nested.
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** Texts on screen (laid out inside the window) of the activity, then of each dialog. */
    public static List<String> texts(Activity activity) {
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        for (Dialog d : dialogs(activity)) {
            out.add("[dialog]");
            texts(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void texts(View v, List<String> out) {
        // Returning here drops the whole subtree, so texts inside a hidden group are never read
        // even when the children themselves are VISIBLE.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect is false for a view clipped wholly outside the window, such as a
        // row scrolled out of its list; such text is left out until a test scrolls to it.
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    /** Text of the latest toast (utilcode's ToastUtils writes it into a view of its own), or null. */
    public static String toast() {
        ShadowLooper.idleMainLooper();
        Toast t = ShadowToast.getLatestToast();
        // When the toast carries a custom view, the text is read from its message TextView;
        // otherwise the shadow's recorded text is used, which is null when no toast has been
        // shown.
        if (t != null && t.getView() != null) {
            View v = t.getView().findViewById(android.R.id.message);
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Draws the activity and its dialogs (dimmed behind, centred) into file. */
    public static File shot(Activity activity, File file) throws Exception {
        ShadowLooper.idleMainLooper();
        Bitmap bmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Paints white first, so transparent areas are not saved as black in the PNG.
        canvas.drawColor(Color.WHITE);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, W, H);
        root.draw(canvas);
        for (Dialog d : dialogs(activity)) {
            // Each dialog darkens everything drawn so far with translucent black, so with two
            // dialogs the lower one is dimmed too.
            canvas.drawColor(0x99000000);
            View v = d.getWindow().getDecorView();
            v.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.AT_MOST));
            int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
            v.layout(0, 0, w, h);
            canvas.save();
            // Centres the dialog: a 400x300 dialog is drawn at ((480-400)/2, (854-300)/2) = (40,
            // 277).
            canvas.translate((W - w) / 2f, (H - h) / 2f);
            v.draw(canvas);
            // save and restore keep one dialog's translation from adding to the next dialog's.
            canvas.restore();
        }
        // Creates the missing directories, such as target/start, before the file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return file;
    }
}
