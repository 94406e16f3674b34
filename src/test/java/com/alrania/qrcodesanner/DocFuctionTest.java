/*
 * Unit checks of DocFuction's date conversion, field splitting and signature verdict, run without
 * any screen.
 */
package com.alrania.qrcodesanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alrania.qrcodesanner.list.ItemDetailscoment;

import org.junit.Test;

import java.util.ArrayList;

public class DocFuctionTest {

	DocFuction DF = new DocFuction();

	@Test
	public void dateCountsDaysFrom2000InHex() {
		assertEquals("01/01/2000", DF.date("0000"));
		// 0x016E is 366, the length of leap year 2000, so the result lands exactly one year on.
		assertEquals("01/01/2001", DF.date("016E"));
	}

	@Test
	public void decodeReadsFieldsToTheEndWithoutSignature() {
		// With no US the data runs to the end of the string, and the empty field between the two
		// GS is skipped, leaving two items.
		ArrayList<ItemDetailscoment> items = DF.decode(ScreensTest.HEADER + "05A1\u001D\u001D04Sfax");
		assertEquals(2, items.size());
		assertEquals("Numéro", items.get(0).getnum_commande());
		assertEquals("Sfax", items.get(1).getdeal_name());
	}

	@Test
	public void validationRefusesUnsignedOrGarbledCode() {
		System.setProperty("keys", new java.io.File("stubs/keys").toURI().toString());
		// The first has no US and fails before any key is fetched; the second fetches key 0000
		// from stubs/keys but its signature does not verify.
		assertFalse(DF.Validation(ScreensTest.HEADER + "01X"));
		assertFalse(DF.Validation(ScreensTest.HEADER + "01X\u001FMEUCIQ"));
	}
}
