package com.alrania.qrcodesanner;

import android.util.Base64;

import com.alrania.qrcodesanner.list.ItemDetailscoment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Reads a scanned seal: the signature's verdict, the header's dates and the data's fields.
 */
public class DocFuction {

	static final String GS = Character.toString((char) 0x1D);
	static final String US = Character.toString((char) 0x1F);

	// Identifier, French label, Arabic label.
	static final String[][] LABELS = {
			{"01", "Nom", "اللقب"},
			{"02", "Prénom", "الاسم"},
			{"03", "Date de naissance", "تاريخ الولادة"},
			{"04", "Lieu de naissance", "مكان الولادة"},
			{"05", "Numéro", "الرقم"}};

	/**
	 * Checks the signature after US against the text before it with the signer's public key, read
	 * from the key server named by the system property "keys". Null when the key can't be read.
	 */
	public Boolean Validation(String result) {
		String keyUrl = System.getProperty("keys", "http://localhost:8080/") + result.substring(8, 12);
		int us = result.indexOf(US);
		if (us < 0) {
			return false;
		}
		PublicKey key;
		try {
			InputStream in = new URL(keyUrl).openStream();
			ByteArrayOutputStream der = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0; ) {
				der.write(buffer, 0, n);
			}
			in.close();
			key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(der.toByteArray()));
		} catch (Exception e) {
			return null;
		}
		try {
			Signature signature = Signature.getInstance("SHA256withECDSA");
			signature.initVerify(key);
			signature.update(result.substring(0, us).getBytes("UTF-8"));
			return signature.verify(Base64.decode(result.substring(us + 1), Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}

	/** Four hex digits, days since 1 January 2000, as dd/MM/yyyy. */
	public String date(String hex) {
		Calendar day = new GregorianCalendar(2000, Calendar.JANUARY, 1);
		day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(hex, 16));
		return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
	}

	public ArrayList<ItemDetailscoment> decode(String result) {
		return fields(result, 1);
	}

	public ArrayList<ItemDetailscoment> decodeAR(String result) {
		return fields(result, 2);
	}

	// One item a field of the data (from char 22 to US), each a 2-char identifier and its value.
	private ArrayList<ItemDetailscoment> fields(String result, int language) {
		int us = result.indexOf(US);
		String data = result.substring(22, us < 0 ? result.length() : us);
		ArrayList<ItemDetailscoment> items = new ArrayList<ItemDetailscoment>();
		for (String field : data.split(GS)) {
			if (field.isEmpty()) {
				continue;
			}
			String label = field.substring(0, 2);
			for (String[] row : LABELS) {
				if (row[0].equals(label)) {
					label = row[language];
				}
			}
			ItemDetailscoment item = new ItemDetailscoment();
			item.setnum_commande(label);
			item.setdeal_name(field.substring(2));
			items.add(item);
		}
		return items;
	}
}
