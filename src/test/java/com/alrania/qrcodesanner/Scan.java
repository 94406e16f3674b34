/*
 * Reuses ScreensTest.start to launch the chosen screen with the file's text as its result extra,
 * then walks the decor view depth first, printing list rows, texts and icons, then any toast and
 * the latest alert dialog, and finally draws the whole window into a bitmap. Native graphics mode
 * is set so the draw and the PNG encoding work on real pixel data.
 */
package com.alrania.qrcodesanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrania.qrcodesanner.list.ItemDetailscoment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The example start: plays the scanner's part. It hands the text of the file -Dcode to a screen
 * (-Dscreen, screen 1 by default), prints what the screen shows and saves its picture as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Scan {

	@Test
	public void scan() throws Exception {
		// The code property has no default, so a run without it fails here; the file is read as
		// UTF-8 so non-ASCII text in it is kept.
		String code = new String(Files.readAllBytes(Paths.get(System.getProperty("code"))), StandardCharsets.UTF_8);
		// asSubclass throws ClassCastException when the named class is not an Activity, before any
		// screen starts.
		Class<? extends Activity> screen = Class.forName(System.getProperty("screen",
				"com.alrania.qrcodesanner.list.Activity")).asSubclass(Activity.class);
		Activity activity = ScreensTest.start(screen, code);
		View root = activity.getWindow().getDecorView();
		print(root);
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
		// Sized to the decor view; the target directory must already exist or opening the PNG file
		// fails.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// ListView is tested before the TextView and ViewGroup cases so rows come from the
		// adapter, all of them rather than only the drawn ones; each item must be an
		// ItemDetailscoment or the cast fails.
		if (view instanceof ListView) {
			ListAdapter rows = ((ListView) view).getAdapter();
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				ItemDetailscoment row = (ItemDetailscoment) rows.getItem(i);
				System.out.println("row: " + row.getnum_commande() + " = " + row.getdeal_name());
			}
		} else if (view instanceof TextView) {
			System.out.println("text: " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			int icon = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			System.out.println("icon: " + view.getResources().getResourceEntryName(icon));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
