/*
 * Holds one contact's display name and phone number, set by ContactProvider and shown by
 * ContactAdapter.
 */
package com.obvino.gesturedialer.c;

public final class Contact {
	private String name;
	private String number;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getNumber() {
		return number;
	}

	public final void setNumber(String number) {
		this.number = number;
	}
	
}
