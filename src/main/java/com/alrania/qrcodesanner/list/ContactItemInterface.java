/*
 * Contract for list items that expose a string identifier through getId.
 */
package com.alrania.qrcodesanner.list;

public interface ContactItemInterface {
	
	
	public String getId();

}
