/*
 * Robolectric tests of the two screens: each starts a screen with a scan string as the scanner
 * would hand it over and checks the status icon, header texts and list rows it shows. HEADER plus
 * DATA is signed with the test private key and verified against the public key in stubs/keys, so
 * the cases cover a good seal, one altered after signing, an unreadable key, a code too short to
 * read, and the other header version that switches labels to Arabic.
 */
package com.alrania.qrcodesanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrania.qrcodesanner.list.ItemDetailscoment;
import com.alrania.qrcodesannerexample.R;
import com.alrania.qrcodesannerexample.listQuestion.CommentaireActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * 22 chars, so the data begins exactly where DocFuction's field reading starts; chars 8 to 11
	 * give key id 0000, fetched as stubs/keys plus 0000.
	 */
	static final String HEADER = "DC030001000024A024A105";
	/**
	 * Three fields; 99 has no row in DocFuction.LABELS, so it shows as its raw identifier.
	 */
	static final String DATA = "01Ben Ali\u001D02Sami\u001D99X";

	@Before
	public void keyServer() {
		// Runs before each test, so the missing-key test's change never carries over.
		System.setProperty("keys", new File("stubs/keys").toURI().toString());
	}

	// Signs like the seal's issuer, with the test key 0000 beside its public half in stubs/.
	static String sign(String text) throws Exception {
		String pem = new String(Files.readAllBytes(new File("stubs/0000-private.pem").toPath()));
		// Strips the PEM armour lines; the MIME decoder then skips the line breaks left in the
		// body.
		byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
		Signature signature = Signature.getInstance("SHA256withECDSA");
		signature.initSign(KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(der)));
		signature.update(text.getBytes("UTF-8"));
		// Same layout Validation reads: the signed text, US, then the standard Base64 signature,
		// which android.util.Base64 DEFAULT decodes.
		return text + "\u001F" + Base64.getEncoder().encodeToString(signature.sign());
	}

	static Activity start(Class<? extends Activity> screen, String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("result", code);
		// setup takes the activity through creation and resume, so the screen has read the result
		// extra and filled its views before any check.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String icon(Activity screen) {
		// Names the drawable by the resource it was made from, such as ok, notok or rss, instead
		// of comparing pixels.
		int id = shadowOf(((ImageView) screen.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
		return screen.getResources().getResourceEntryName(id);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String row(Activity screen, int position) {
		ListAdapter rows = ((ListView) screen.findViewById(R.id.listV_main1)).getAdapter();
		ItemDetailscoment item = (ItemDetailscoment) rows.getItem(position);
		// Prefixes the row count, so each assert also checks that all three fields, and no more,
		// became rows.
		return rows.getCount() + " " + item.getnum_commande() + "=" + item.getdeal_name();
	}

	@Test
	public void screen1ShowsSignedSeal() throws Exception {
		Activity screen = start(com.alrania.qrcodesanner.list.Activity.class, sign(HEADER + DATA));
		assertEquals("ok", icon(screen));
		assertEquals("شهادة الباكالوريا", text(screen, R.id.Type_document));
		assertEquals("ANCE Test key", text(screen, R.id.Signer_par));
		assertEquals("02/09/2025", text(screen, R.id.date_emmission));
		assertEquals("03/09/2025", text(screen, R.id.date1));
		assertEquals("Signé par :", text(screen, R.id.Signer_par1));
		// DC03 gives French labels, and the unknown 99 keeps its identifier.
		assertEquals("3 Nom=Ben Ali", row(screen, 0));
		assertEquals("3 99=X", row(screen, 2));
	}

	@Test
	public void screen1SwitchesToArabicForOtherVersions() throws Exception {
		Activity screen = start(com.alrania.qrcodesanner.list.Activity.class, sign(HEADER.replace("DC03", "DC04") + DATA));
		assertEquals("إمضاء :", text(screen, R.id.Signer_par1));
		assertEquals("3 الاسم=Sami", row(screen, 1));
	}

	@Test
	public void screen1ShowsNotokForAlteredData() throws Exception {
		// Changed after signing, so the signed text no longer matches its signature.
		Activity screen = start(com.alrania.qrcodesanner.list.Activity.class, sign(HEADER + DATA).replace("Sami", "Samy"));
		assertEquals("notok", icon(screen));
	}

	@Test
	public void screen1ShowsRssAndToastWithoutKey() throws Exception {
		// No key file can be read from this location, so the key lookup fails rather than the
		// signature check.
		System.setProperty("keys", new File("target/no-keys").toURI().toString());
		Activity screen = start(com.alrania.qrcodesanner.list.Activity.class, sign(HEADER + DATA));
		assertEquals("rss", icon(screen));
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Vérifiez votre connexion Internet!", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		LinearLayout view = (LinearLayout) toast.getView();
		assertEquals(R.drawable.rescan, shadowOf(((ImageView) view.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals("Vérifiez votre connexion Internet!", ((TextView) view.getChildAt(1)).getText().toString());
	}

	@Test
	public void screen1ShowsDialogForShortCode() {
		// Six chars, far shorter than the 22-char header.
		start(com.alrania.qrcodesanner.list.Activity.class, "DC0300");
		assertEquals("Exception", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void screen2ShowsRawCodes() throws Exception {
		Activity screen = start(CommentaireActivity.class, sign(HEADER + DATA));
		assertEquals("ok", icon(screen));
		// Screen 2 shows the header's raw codes where screen 1 shows their readings, while rows
		// keep the French labels.
		assertEquals("05", text(screen, R.id.Type_document));
		assertEquals("0000", text(screen, R.id.Signer_par));
		assertEquals("02/09/2025", text(screen, R.id.date_emmission));
		assertEquals("3 Prénom=Sami", row(screen, 1));
	}
}
