/*
 * Checks getValue on a parsed team element: of two same-named tags the first wins, a self-closing
 * tag gives an empty string, and an absent tag gives null.
 */
package com.melvavel.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Element;

public class XMLParserTest {

	@Test
	public void getValueGivesTheFirstTextEmptyOrNull() {
		XMLParser parser = new XMLParser();
		// The default factory is not namespace-aware, so the xmlns attribute does not affect
		// lookup by tag name.
		Element team = (Element) parser.getDomElement(
				"<ArrayOfTeamsIphone xmlns=\"http://tempuri.org/\"><TeamsIphone>"
						+ "<TeamNameEn>Falcons</TeamNameEn><TeamNameEn>Other</TeamNameEn>"
						+ "<LargLogo /></TeamsIphone></ArrayOfTeamsIphone>")
				.getElementsByTagName("TeamsIphone").item(0);
		assertEquals("Falcons", parser.getValue(team, "TeamNameEn"));
		assertEquals("", parser.getValue(team, "LargLogo"));
		assertNull(parser.getValue(team, "TeamId"));
	}
}
