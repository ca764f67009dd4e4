package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the league's XML web service (iphonewebservice.asmx), which can't be had here: a
 * small HTTP server on this machine's loopback address. The app's hosts reach it as their HTTP
 * proxy (http.proxyHost and http.proxyPort), so any host is answered, by the method name at the
 * end of the path, with the records of its data file that the query selects; any other path is a
 * file beside the data file, such as an image.
 * Settings: league.data, the data file (stubs/league.xml); league.today, the day whose matches
 * GetAllDayMatches gives (the machine's date).
 * Alone: java stubs/LeagueService.java [port]
 */
public class LeagueService {

	/** Method, element of its records, and the query parameter that selects them (all when null). */
	static final String[][] SELECTIONS = {
			{ "GetLiveStream", "LiveStreamIphone", null },
			{ "GetPageDetails", "PagesIphone", "PageId" },
			{ "GetAllTeams", "TeamsIphone", null },
			{ "GetTeamById", "TeamsIphone", "TeamId" },
			{ "GetAllPlayerByTeamId", "PlayersIphone", "TeamId" },
			{ "GetPlayerById", "PlayersIphone", "PlayerId" },
	};

	final File data;
	final String today;
	final Map<String, List<Map<String, String>>> tables = new HashMap<>();

	LeagueService(File data, String today) throws Exception {
		this.data = data;
		this.today = today;
		NodeList records = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data)
				.getDocumentElement().getChildNodes();
		for (int i = 0; i < records.getLength(); i++) {
			if (records.item(i) instanceof Element) {
				Element record = (Element) records.item(i);
				Map<String, String> fields = new LinkedHashMap<>();
				NamedNodeMap attributes = record.getAttributes();
				for (int j = 0; j < attributes.getLength(); j++) {
					Node field = attributes.item(j);
					fields.put(field.getNodeName(), field.getNodeValue());
				}
				table(record.getTagName()).add(fields);
			}
		}
	}

	/** Starts the stand-in on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port) throws Exception {
		LeagueService service = new LeagueService(
				new File(System.getProperty("league.data", "stubs/league.xml")),
				System.getProperty("league.today", LocalDate.now().toString()));
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", service::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("League service stand-in on " + server.getAddress());
	}

	List<Map<String, String>> table(String element) {
		return tables.computeIfAbsent(element, name -> new ArrayList<>());
	}

	void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		String method = path.substring(path.lastIndexOf('/') + 1);
		byte[] body = null;
		if (path.contains(".asmx/")) {
			body = answer(method, query(uri.getRawQuery()));
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		} else {
			File file = new File(data.getParentFile(), path);
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] nameAndValue = pair.split("=", 2);
				query.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
						nameAndValue.length > 1
								? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	/** The method's records as the service writes them, or null for an unknown method. */
	byte[] answer(String method, Map<String, String> query) {
		for (String[] selection : SELECTIONS) {
			if (selection[0].equals(method)) {
				List<Map<String, String>> records = new ArrayList<>();
				for (Map<String, String> record : table(selection[1])) {
					if (selection[2] == null
							|| record.get(selection[2]).equals(query.get(selection[2]))) {
						records.add(record);
					}
				}
				return write(selection[1], records);
			}
		}
		return null;
	}

	static byte[] write(String element, List<Map<String, String>> records) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><ArrayOf")
				.append(element).append(" xmlns=\"http://tempuri.org/\">");
		for (Map<String, String> record : records) {
			xml.append('<').append(element).append('>');
			for (Map.Entry<String, String> field : record.entrySet()) {
				xml.append('<').append(field.getKey()).append('>')
						.append(field.getValue().replace("&", "&amp;").replace("<", "&lt;")
								.replace(">", "&gt;"))
						.append("</").append(field.getKey()).append('>');
			}
			xml.append("</").append(element).append('>');
		}
		return xml.append("</ArrayOf").append(element).append('>').toString()
				.getBytes(StandardCharsets.UTF_8);
	}
}
