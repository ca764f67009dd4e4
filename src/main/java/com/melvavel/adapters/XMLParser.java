package com.melvavel.adapters;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads the web service's XML: the text of a URL, its DOM, and the values of its elements.
 */
public class XMLParser {

	/**
	 * Gets the body of the URL as UTF-8 text, or null when the request fails.
	 */
	public String getXmlFromUrl(String url) {
		String xml = null;
		try {
			InputStream is = new URL(url).openConnection().getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Bytes are gathered until read gives -1, the end of the body.
			byte[] buffer = new byte[4096];
			int count;
			while ((count = is.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			is.close();
			// Decoding once at the end keeps multi-byte characters whole when a read splits them;
			// the encoding is always UTF-8.
			xml = bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * Parses the XML text, or gives null when it is not well formed.
	 */
	public Document getDomElement(String xml) {
		Document doc = null;
		try {
			// The factory is not namespace aware, so tags match by name as written. Null XML makes
			// StringReader throw, which is caught, so the result is null.
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc;
	}

	/**
	 * Text of the first element with this name inside the item: "" when it is empty, null when
	 * there is none.
	 */
	public String getValue(Element item, String name) {
		// The search covers all descendants in document order, not only direct children.
		Node node = item.getElementsByTagName(name).item(0);
		return node == null ? null : node.getTextContent();
	}
}
