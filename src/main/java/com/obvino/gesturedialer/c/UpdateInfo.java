/*
 * Holds one update description, namely a version string, a note and a download url, which
 * UpdateChecker compares with the installed version and UpdateDownloader fetches from.
 */
package com.obvino.gesturedialer.c;

public final class UpdateInfo {

	private String version;
	private String note;
	private String url;

	public final String getVersion() {
		return version;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

}
