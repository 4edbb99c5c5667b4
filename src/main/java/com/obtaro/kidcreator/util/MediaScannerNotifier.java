/*
 * Asks the platform media scanner to index one file: the constructor connects, the connected
 * callback scans the stored path and MIME type, and the completion callback disconnects.
 */
package com.obtaro.kidcreator.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScannerNotifier implements MediaScannerConnection.MediaScannerConnectionClient
{
	private MediaScannerConnection m_connection = null;
	private String m_path = "";		// path or the name of the file to scan. 
	private String m_mimeType = "";	// mime type to be scanned.

	public MediaScannerNotifier(Context context, String path, String mimeType)
	{
		m_path = path;
		m_mimeType = mimeType;
		m_connection = new MediaScannerConnection(context, this);
		m_connection.connect();
	}

	@Override
	public void onMediaScannerConnected()
	{
		// The scan must wait for this callback because the connection cannot scan before it is
		// connected.
		m_connection.scanFile(m_path, m_mimeType);
	}

	@Override
	public void onScanCompleted(String path, Uri uri)
	{
		m_connection.disconnect();
	}
}
